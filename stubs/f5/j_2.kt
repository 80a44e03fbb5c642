// Stand-in for Play-services Tasks' Tasks (Play services are not available here).
package f5

import java.util.concurrent.Callable
import java.util.concurrent.Executor

object j_2 {
    /** Tasks.call: runs [callable] at once on the calling thread; an exception fails the task. */
    @JvmStatic
    fun c(executor: Executor, callable: Callable<*>): Task = try {
        Task(callable.call())
    } catch (e: Exception) {
        Task(null, e)
    }

    /** Tasks.forResult */
    @JvmStatic
    fun e(result: Any?): Task = Task(result)
}
