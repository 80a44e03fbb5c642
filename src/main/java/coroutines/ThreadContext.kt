/*
 * Applies and later undoes the thread-local changes of every ThreadContextElement in a coroutine
 * context, using folds over its elements. updateThreadContext returns a token (a marker, one
 * element's old value, or a ThreadState) that restoreThreadContext needs back unchanged, with the
 * same context.
 */
package coroutines

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

@JvmField
val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

// Counts the thread context elements; a single element is passed on as the element itself
@JvmField
val countAll: (Any?, CoroutineContext.Element) -> Any? =
    { count, element ->
        if (element is ThreadContextElement<*>) {
            val inCount = count as? Int ?: 1
            // Starting from 0, the first element is returned as itself; a second element then
            // gives 1 + 1 = 2, and a third gives 3.
            if (inCount == 0) element else inCount + 1
        } else count
    }

@JvmField
val findOne: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? =
    { found, element ->
        if (found == null && element is ThreadContextElement<*>) element else found
    }

@JvmField
val updateState: (ThreadState, CoroutineContext.Element) -> ThreadState =
    { state, element ->
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST") val ctxElement = element as ThreadContextElement<Any?>
            val oldValue = ctxElement.updateThreadContext(state.context)
            // Slots fill in fold order.
            val idx = state.index++
            state.values[idx] = oldValue
            state.blocks[idx] = ctxElement
        }
        state
    }

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) {
        // Elements are undone in the reverse of the order they were installed.
        for (i in oldState.blocks.indices.reversed()) {
            oldState.blocks[i]!!.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        // In the single-element case, oldState is that element's own old value, so the element is
        // found again by folding the context.
        val element = context.fold(null, findOne) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is used as the precomputed count.
    val count = oldState ?: context.fold(0, countAll)!!
    if (count == 0) return NO_THREAD_ELEMENTS
    if (count is Int) {
        val threadState = ThreadState(context, count)
        context.fold(threadState, updateState)
        return threadState
    } else {
        @Suppress("UNCHECKED_CAST") val element = count as ThreadContextElement<Any?>
        return element.updateThreadContext(context)
    }
}
