package s

/**
 * i() is read again on each hasNext, so the bound follows any change to it.
 */
fun <T> i_2<T>.iterator(): Iterator<T> = object : Iterator<T> {
    var index = 0
    override fun hasNext(): Boolean = index < i()
    override fun next(): T = j(index++)
}
