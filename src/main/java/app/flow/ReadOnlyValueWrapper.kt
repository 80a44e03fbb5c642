package app.flow

import mb.v0_2

/**
 * Read-only view of another [ReadOnlyValue].
 */
class ReadOnlyValueWrapper<T>(
    private val upstream: ReadOnlyValue<out T>,
    extra: v0_2 // not used
) : ReadOnlyValue<T> {

    /**
     * Reads upstream on every access, so later upstream changes are seen.
     */
    override val value: T
        get() = upstream.value
}
