/*
 * Tests two internal pieces of this coroutines package: a binary heap whose nodes record their own
 * heap and index, and the pair updateThreadContext and restoreThreadContext, which switch
 * thread-local values for a coroutine context and must be called with the same context and the
 * state the first returned.
 */
package coroutines

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.asContextElement
import org.junit.Assert.*
import org.junit.Test
import kotlin.coroutines.EmptyCoroutineContext

class CoroutinesInternalTest {
    /**
     * heap and index are written by ThreadSafeHeap as nodes move; ordering comes from v alone.
     */
    class Node(val v: Int) : ThreadSafeHeapNode, Comparable<Node> {
        override var heap: ThreadSafeHeap<*>? = null
        override var index = 0
        override fun compareTo(other: Node) = v.compareTo(other.v)
    }

    @Test
    fun heapOrdersAndRemovesFromMiddle() {
        val heap = ThreadSafeHeap<Node>()
        val nodes = listOf(12, 8, 16, 15, 14, 11, 1).map { Node(it).also(heap::addLast) }
        val n15 = nodes[3]
        // Removing 15 by its recorded index must detach it, leaving heap null and index -1, and
        // keep the rest ordered: the drain then yields 1, 8, 11, 12, 14, 16.
        assertSame(n15, heap.removeAtIndex(n15.index))
        assertTrue(n15.heap == null && n15.index == -1)
        assertEquals(listOf(1, 8, 11, 12, 14, 16), generateSequence { heap.removeFirstOrNull()?.v }.toList())
    }

    @Test
    fun threadContextUpdateAndRestore() {
        val a = ThreadLocal<String>().apply { set("a0") }
        val b = ThreadLocal<String>().apply { set("b0") }
        // CoroutineName sets no thread-local, so only a and b change; this block covers a context
        // of several elements, the next one a single element.
        val two = a.asContextElement("a1") + CoroutineName("n") + b.asContextElement("b1")
        val state = updateThreadContext(two, null)
        assertEquals("a1" to "b1", a.get() to b.get())
        restoreThreadContext(two, state)
        assertEquals("a0" to "b0", a.get() to b.get())

        val one = a.asContextElement("a2")
        val old = updateThreadContext(one, null)
        assertEquals("a2", a.get())
        restoreThreadContext(one, old)
        assertEquals("a0", a.get())

        // A context with no thread elements gives the NO_THREAD_ELEMENTS marker as its state.
        assertSame(NO_THREAD_ELEMENTS, updateThreadContext(EmptyCoroutineContext, null))
    }
}
