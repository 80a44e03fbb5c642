/*
 * Backs RandomSource with the calling thread's ThreadLocalRandom, fetched on each call rather than
 * stored, so no generator is shared across threads.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSource() {
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override val javaRandom: Random
        get() {
            return ThreadLocalRandom.current()
        }
}
