package app.flow

/**
 * Accepts values without suspending.
 */
interface ValueEmitter<T> {
    /**
     * A false result means the value was not accepted.
     */
    fun tryEmit(value:T):Boolean
}
