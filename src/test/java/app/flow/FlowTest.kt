/*
 * Checks that a read-only wrapper reflects every change of a MutableStateHolder, including null.
 * It also checks that a ReplayBuffer keeps only its newest replay-count items and allocates
 * nothing when that count is zero.
 */
package app.flow

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import org.junit.Assert.*
import org.junit.Test

class FlowTest {
    @Test
    fun stateHolderValueAndNullThroughWrapper() {
        val state = MutableStateHolder<String?>("a")
        val view = ReadOnlyValueWrapper(state, Job())
        assertEquals("a", view.value)
        state.value = "b"
        assertEquals("b", view.value)
        // tryEmit on the state holder succeeds and sets the value, as the wrapper then shows.
        assertTrue(state.tryEmit(null))
        assertNull(view.value)
    }

    /**
     * Reads the private buffer field reflectively; it may be null.
     */
    private fun stored(b: ReplayBuffer<Int>) = ReplayBuffer::class.java.getDeclaredField("buffer")
        .apply { isAccessible = true }.get(b) as Array<*>?

    @Test
    fun replayBufferKeepsOnlyItsReplayCount() {
        // Replay 2 and no extra buffer; with no collectors, every tryEmit succeeds without
        // suspending.
        val b = ReplayBuffer<Int>(2, 0, BufferOverflow.SUSPEND)
        (1..5).forEach { assertTrue(b.tryEmit(it)) }
        // After 1..5 only 4 and 5 remain; filterNotNull drops empty slots.
        assertEquals(setOf(4, 5), stored(b)!!.filterNotNull().toSet())
        val none = ReplayBuffer<Int>(0, 0, BufferOverflow.SUSPEND)
        assertTrue(none.tryEmit(1))
        // With a replay of 0, no buffer array is ever allocated.
        assertNull(stored(none))
    }
}
