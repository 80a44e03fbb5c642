package random

import java.util.Random

/**
 * [AbstractRandom] that draws from the [Random] given by [current].
 */
public abstract class RandomBase_KMP : AbstractRandom() {
    public abstract val current: Random

    // The top bitCount bits of a random Int; 0 bits give 0.
    override fun nextBits(bitCount: Int): Int = current.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
    override fun nextInt(): Int = current.nextInt()
}
