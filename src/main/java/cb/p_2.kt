/*
 * Declares a two-argument function type whose single method d returns R.
 */
package cb

interface p_2<P1, P2, R> : Function<R> {
    fun d(p1: P1, p2: P2): R
}
