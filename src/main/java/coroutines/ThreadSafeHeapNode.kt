package coroutines

/**
 * Node of a [ThreadSafeHeap] that keeps track of the heap it belongs to and of its index in it.
 */
public interface ThreadSafeHeapNode {
    /**
     * Set by the heap on add and cleared to null with index -1 on removal.
     */
    public var heap: ThreadSafeHeap<*>?
    public var index: Int
}
