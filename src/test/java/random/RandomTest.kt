/*
 * Checks the ranged nextInt of the random sources: results fall in [from, until), an empty range
 * throws, and the per-thread source gives each thread its own Random.
 */
package random

import org.junit.Assert.*
import org.junit.Test
import java.util.Random
import kotlin.concurrent.thread

class RandomTest {
    @Test
    fun rangedNextIntInRangeRejectsEmpty() {
        val r = object : DelegatingRandomSource() { override val current = Random(7) }
        repeat(500) {
            assertTrue(r.nextInt(10, 18) in 10..17)
            assertTrue(r.nextInt(-5, 2) in -5..1)
            // From -2 to Int.MAX_VALUE the width is 2147483649, one more than an Int holds, so
            // this covers a range whose size overflows.
            assertTrue(r.nextInt(-2, Int.MAX_VALUE) >= -2)
        }
        val e = assertThrows(IllegalArgumentException::class.java) { r.nextInt(5, 5) }
        assertEquals("Random range is empty: [5, 5).", e.message)
    }

    @Test
    fun threadLocalSourcesDrawPerThread() {
        val src = ThreadLocalRandomSource()
        repeat(100) { assertTrue(src.nextInt(3, 7) in 3..6 && AbstractRandom.nextInt(-1, 1) in -1..0) }
        assertThrows(IllegalArgumentException::class.java) { src.nextInt(2, 2) }
        val r = PerThreadRandomSource()
        val mine = r.current
        var other: Random? = null
        // Read on another thread, current must be a different Random from this thread's, while
        // repeated reads here return the same one.
        thread { other = r.current }.join()
        assertSame(mine, r.current)
        assertNotSame(mine, other)
    }
}
