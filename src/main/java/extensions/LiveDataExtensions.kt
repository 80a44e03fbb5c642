/*
 * Lambda-based helpers for observing LiveData, plus a guard against double taps.
 */
package extensions

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes with a plain function. */
fun <T> LiveData<T>.observe(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    // The lambda receives every dispatched value, null included.
    observe(owner, Observer { value -> onChanged(value) })
}

/** Observes a one-shot event LiveData; the function runs for every event, null payloads too. */
fun <T> LiveData<T>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    // Does not track consumption itself; one-shot delivery comes from the LiveData, such as a
    // SingleLiveEvent.
    observe(owner, Observer { value -> onEvent(value) })
}

/** Guards a tapped view against a second tap: it stays disabled for a short while. */
fun handleClick(view: View) {
    view.isEnabled = false
    // CLICK_GUARD_MS is 500, so a second tap within half a second reaches a disabled view.
    view.postDelayed({ view.isEnabled = true }, CLICK_GUARD_MS)
}

private const val CLICK_GUARD_MS = 500L
