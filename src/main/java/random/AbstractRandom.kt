package random

import platform.PlatformRandom
import java.io.Serializable

public abstract class AbstractRandom {

    /** The default random instance; delegates to the platform's default implementation. */
    public companion object Default : AbstractRandom(), Serializable {
        private val defaultImpl= PlatformRandom.instance.defaultRandom()



        override fun nextInt(from: Int, until: Int): Int = defaultImpl.nextInt(from, until)
        override fun nextInt(): Int = defaultImpl.nextInt()
        override fun nextBits(bitCount: Int): Int = defaultImpl.nextBits(bitCount)
    }

    /**
     * Builds on nextBits, so a subclass only has to supply nextBits.
     */
    public open fun nextInt(): Int = nextBits(32)

    public open fun nextInt(from: Int, until: Int): Int {
        require(until > from) { "Random range is empty: [$from, $until)." }
        val n = until - from

        // n is negative when until - from overflows. Int.MIN_VALUE stands for exactly 2^31 and
        // passes the power-of-two check.
        if (n > 0 || n == Int.MIN_VALUE) {
            if ((n and -n) == n) // n is a power of 2
                // For example, from = 10 and until = 18 give n = 8, and three bits give 10..17.
                return from + nextBits(n.countTrailingZeroBits())

            // Rejects values from the incomplete last block to avoid modulo bias.
            var bits: Int
            var result: Int
            // ushr 1 keeps bits non-negative. The loop retries while bits - result + n - 1
            // overflows, which happens only inside the last partial block.
            do {
                bits = nextInt() ushr 1
                result = bits % n
            } while (bits - result + (n - 1) < 0)

            return from + result
        } else {
            // The range is wider than Int can count; draws until a value falls inside it.
            while (true) {
                val rnd = nextInt()
                if (rnd in from..<until)
                    return rnd
            }
        }
    }


    /**
     * Returns an `Int` number with [bitCount] random bits in the lower part of the number and all other bits zero.
     */
    public abstract fun nextBits(bitCount: Int): Int
}
