package app.flow

/**
 * A [ReadOnlyValue] whose value can also be set.
 */
interface MutableValue<T> : ValueEmitter<T>, ReadOnlyValue<T> {
    /**
     * Setting value and calling tryEmit both publish a new value.
     */
    override var value: T
}
