package functions

/**
 * Adds a two-argument invoke whose result type is the R passed to the parent.
 */
interface Function2<P1, P2, R> : Function<R> {
    fun invoke(p1: P1, p2: P2): R
}
