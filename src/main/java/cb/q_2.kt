/*
 * Declares a three-argument function type whose single method c returns R.
 */
package cb

interface q_2<P1, P2, P3, R> : Function<R> {
    fun c(p1: P1, p2: P2, p3: P3): R
}
