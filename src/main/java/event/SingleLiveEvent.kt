/*
 * All observers share one pending flag. setValue raises it, and the first wrapped observer to run
 * clears it with compareAndSet and forwards the value. Any other observer registered at the same
 * time misses that value.
 */
package event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that hands each value set on it to one observer once (null values too); a value is
 * not handed again to an observer that subscribes later.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer<T> { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        })
    }

    override fun setValue(value: T?) {
        // The flag is raised before dispatch so the wrappers called from super.setValue find it
        // set.
        pending.set(true)
        super.setValue(value)
    }
}
