/*
 * Wraps LiveData.observe so the callback takes a non-null type; nulls still reach the observer but
 * are dropped here.
 */
package util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes the values that are set, skipping nulls. */
fun <T> LiveData<T>.observeData(owner: LifecycleOwner, onData: (T & Any) -> Unit) {
    observe(owner) { value -> if (value != null) onData(value) }
}
