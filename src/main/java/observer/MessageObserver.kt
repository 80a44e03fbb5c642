/*
 * Observer for a message LiveData that turns each non-null value into a short toast.
 */
package observer

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

/** Shows each message in the fragment as a toast; null means no message. */
class MessageObserver(private val fragment: Fragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        // A fragment that is not attached has no context, so the message is dropped instead of
        // failing.
        val context = fragment.context ?: return
        if (value != null) Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
    }
}
