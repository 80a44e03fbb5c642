// Stand-in for a Firebase Remote Config fetch step (Firebase is not available here).
package y3

import com.google.firebase.remoteconfig.internal.a_2
import com.google.firebase.remoteconfig.internal.b_2
import f5.Continuation
import f5.Task

/**
 * Given the task of the cached fetched configs: keeps them while younger than
 * [minimumFetchInterval] seconds, else fetches again.
 */
class k_2(private val fetchHandler: b_2, private val minimumFetchInterval: Long) : Continuation {
    override fun then(task: Task): Task {
        val cached = task.result as a_2?
        if (cached != null && System.currentTimeMillis() < cached.b.time + minimumFetchInterval * 1000) return task
        return fetchHandler.fetch()
    }
}
