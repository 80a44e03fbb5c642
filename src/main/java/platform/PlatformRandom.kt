/*
 * Hands out one shared PlatformRandom whose defaultRandom builds a new ThreadLocalRandomSource on
 * every call.
 */
package platform

import random.ThreadLocalRandomSource
import random.AbstractRandom

/**
 * Supplies the random that backs [AbstractRandom.Default].
 */
class PlatformRandom {
    /** Each calling thread draws from its own generator. */
    fun defaultRandom(): AbstractRandom = ThreadLocalRandomSource()

    companion object {
        @JvmField
        val instance = PlatformRandom()
    }
}
