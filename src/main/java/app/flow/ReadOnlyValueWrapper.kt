package app.flow

import kotlinx.coroutines.Job

/**
 * Read-only view of another [ReadOnlyValue].
 */
class ReadOnlyValueWrapper<T>(
    private val upstream: ReadOnlyValue<out T>,
    extra: Job // not used
) : ReadOnlyValue<T> {

    /**
     * Reads upstream on every access, so later upstream changes are seen.
     */
    override val value: T
        get() = upstream.value
}
