/*
 * Backs PerThreadRandomSource, so each thread's draws come from its own Random instance.
 */
package random

import java.util.Random

/**
 * Holds one [Random] per thread, created on the thread's first [get].
 */
public class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
