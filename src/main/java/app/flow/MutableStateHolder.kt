/*
 * Holds one value in a volatile field, storing null as a private marker that the getter maps back
 * to null. Writes lock on the instance and skip a value equal to the current one. An odd sequence
 * number marks an update in progress.
 */
package app.flow

class MutableStateHolder<T>(initialValue: @UnsafeVariance Any?) :
    MutableValue<T> {

    var sequence: Int = 0

    @Volatile
    private var _state: Any? = initialValue

    override fun tryEmit(value: T): Boolean {
        // Null is stored as the NULL marker, as the setter does.
        this.value = value ?: NULL as T
        return true
    }

    override var value: T
        get() {
            return when (val newState: Any? = _state) {
                NULL -> null as T
                else -> newState as T
            }

        }
        set(value) {
            var newState: Any = value ?: NULL

            var curSequence: Int = 0
            synchronized(this) {
                if (_state == newState) return
                _state = newState
                curSequence = sequence
                // Odd means another setter is mid-update; adding 2 keeps it odd but changed, so
                // that setter's loop sees the change and makes one more pass.
                if ((curSequence and 1) != 0) {
                    sequence = curSequence + 2
                    return
                }
                sequence = ++curSequence
            }

            var done = false
            while (!done) {
                synchronized(this) {
                    if (sequence == curSequence) {
                        sequence++
                        done = true
                    } else {
                        curSequence = sequence
                    }
                }
            }
        }

}

/** Stands for a stored null (kotlinx's own NULL marker is internal). */
private val NULL = coroutines.Symbol("NULL")
