/*
 * Walks the array front to back with one cursor. hasNext compares the cursor to the array's size.
 */
package app.util

/**
 * An [Iterator] over an [Array].
 */
internal class ArrayIteratorImpl<T>(private val array: Array<T>) : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the post-increment so repeated calls past the end keep failing the same way.
            // The error is rethrown as the NoSuchElementException that Iterator expects.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
