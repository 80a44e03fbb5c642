package coroutines

/**
 * Binary heap (priority queue) with, additionally, the following features:
 *
 * - removal of the first element is synchronized using monitor of this instance
 * - it allows fast O(log(N)) remove of arbitrary element from it by keeping an index in
 *   the heap in [ThreadSafeHeapNode]
 */
public open class ThreadSafeHeap<T> where T : ThreadSafeHeapNode, T : Comparable<T> {
    @JvmField
    public var array: Array<T?>? = null

    /**
     * Volatile so isEmpty can read it without taking the monitor.
     */
    @Volatile
    private var size: Int = 0

    /**
     * Returns `true` when heap is empty.
     */
    public fun isEmpty(): Boolean = size == 0

    /**
     * Peeks the element with the least key (without removing it).
     * Returns `null` if heap is empty.
     */
    public fun peek(): T? = array?.get(0)

    /**
     * Removes and returns the element with the least key from the heap.
     * Returns `null` if heap is empty.
     */
    public fun removeFirstOrNull(): T? = synchronized(this) {
        // Only this method takes the monitor; addLast and removeAtIndex do not lock by themselves.
        if (size > 0) removeAtIndex(0) else null
    }

    /**
     * Adds node to the heap.
     */
    public fun addLast(node: T) {
        node.heap = this
        var a = array
        // Storage is allocated on first add with room for 4 and doubled when full, e.g. 4 -> 8 ->
        // 16.
        if (a == null) {
            @Suppress("UNCHECKED_CAST")
            a = arrayOfNulls<ThreadSafeHeapNode>(4) as Array<T?>
            array = a
        } else if (size >= a.size) {
            a = a.copyOf(size * 2)
            array = a
        }
        val i = size++
        a[i] = node
        node.index = i
        siftUpFrom(i)
    }

    public fun removeAtIndex(index: Int): T {
        // put last element into the vacated index and shift it up or down, whatever is needed
        val a = array!!
        --size
        // When the removed node was last, there is nothing to move and it is cleared directly.
        if (index < size) {
            swap(index, size)
            var i = index
            // Parent index, e.g. 5 -> 2 and 6 -> 2.
            var j = (i - 1) / 2
            // A moved element smaller than its parent can only go up; otherwise it may need to go
            // down.
            if (i > 0 && a[i]!! < a[j]!!) {
                swap(i, j)
                siftUpFrom(j)
            } else {
                while (true) {
                    j = 2 * i + 1 // left child index
                    if (j >= size) break
                    // Compares against the smaller child so the parent stays no larger than both.
                    if (j + 1 < size && a[j + 1]!! < a[j]!!) j++ // right child
                    if (a[i]!! <= a[j]!!) break
                    swap(i, j)
                    i = j
                }
            }
        }
        // After the swap the removed node sits in the now unused slot at size.
        val result = a[size]!!
        result.heap = null
        result.index = -1
        a[size] = null
        return result
    }

    public fun siftUpFrom(i: Int) {
        var i = i
        while (i > 0) {
            val a = array!!
            val j = (i - 1) / 2
            if (a[j]!! <= a[i]!!) return
            swap(i, j)
            i = j
        }
    }

    public fun swap(i: Int, j: Int) {
        val a = array!!
        val tmp = a[j]!!
        a[j] = a[i]
        a[i] = tmp
        // Both indices are rewritten so every node's index matches its slot for later
        // removeAtIndex.
        a[i]!!.index = i
        a[j]!!.index = j
    }
}
