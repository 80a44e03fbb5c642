package s

/**
 * size() is read again on each hasNext, so the bound follows any change to it.
 */
fun <T> androidx.collection.SparseArrayCompat<T>.iterator(): Iterator<T> = object : Iterator<T> {
    var index = 0
    override fun hasNext(): Boolean = index < size()
    override fun next(): T = valueAt(index++)
}
