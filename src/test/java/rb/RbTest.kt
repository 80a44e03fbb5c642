package rb

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.asContextElement
import org.junit.Assert.*
import org.junit.Test
import kotlin.coroutines.EmptyCoroutineContext

class RbTest {
    class Node(val v: Int) : ThreadSafeHeapNode, Comparable<Node> {
        override var heap: ThreadSafeHeap<*>? = null
        override var index = 0
        override fun compareTo(other: Node) = v.compareTo(other.v)
    }

    @Test
    fun heapGivesNodesInOrderAndRemovesFromTheMiddle() {
        val heap = ThreadSafeHeap<Node>()
        val nodes = listOf(1, 10, 2, 11, 12, 3, 4).map { Node(it).also(heap::addLast) }
        val n11 = nodes[3]
        assertSame(n11, heap.removeAtIndex(n11.index))
        assertNull(n11.heap)
        assertEquals(-1, n11.index)
        assertEquals(listOf(1, 2, 3, 4, 10, 12), generateSequence { heap.removeFirstOrNull()?.v }.toList())
        assertTrue(heap.isEmpty())
    }

    @Test
    fun threadContextIsUpdatedAndRestored() {
        val a = ThreadLocal<String>().apply { set("a0") }
        val b = ThreadLocal<String>().apply { set("b0") }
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

        assertSame(NO_THREAD_ELEMENTS, updateThreadContext(EmptyCoroutineContext, null))
    }
}
