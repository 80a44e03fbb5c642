/*
 * Adapts a java.util.Random to AbstractRandom: nextBits keeps the top bitCount bits of one
 * nextInt, and the mask is all ones for 1..32 but zero for 0.
 */
package random

import java.util.Random

/**
 * [AbstractRandom] that draws from the [Random] given by [javaRandom].
 */
public abstract class RandomSource : AbstractRandom() {
    /**
     * Read once per draw, so a subclass may return a different instance each time.
     */
    public abstract val javaRandom: Random

    // The top bitCount bits of a random Int; 0 bits give 0.
    override fun nextBits(bitCount: Int): Int = javaRandom.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
    override fun nextInt(): Int = javaRandom.nextInt()
}
