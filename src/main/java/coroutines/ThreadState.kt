/*
 * Holds each installed element and the value it replaced, filled slot by slot by updateState.
 */
package coroutines

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

class ThreadState(@JvmField val context: CoroutineContext, size: Int) {
    @JvmField
    var index = 0
    @JvmField
    val values = arrayOfNulls<Any?>(size)
    @JvmField
    val blocks = arrayOfNulls<ThreadContextElement<Any?>>(size)
}
