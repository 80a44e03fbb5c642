// Stand-in for Play-services Tasks' Task (Play services are not available here).
package f5

import java.util.concurrent.Executor

/**
 * A finished task: [result] on success, [exception] on failure. Continuations run at once on the
 * calling thread, so the executors passed in are not used.
 */
class Task(@JvmField val result: Any?, @JvmField val exception: Exception? = null) {

    /** continueWithTask: hands this task, finished either way, to [continuation]. */
    fun f(executor: Executor, continuation: Continuation): Task = next { continuation.then(this) }

    /** onSuccessTask: hands the result to [continuation]; a failure is passed on instead. */
    fun m(continuation: SuccessContinuation): Task = if (exception != null) this else next { continuation.then(result) }

    /** onSuccessTask(executor, continuation) */
    fun n(executor: Executor, continuation: SuccessContinuation): Task = m(continuation)

    private inline fun next(step: () -> Task): Task = try {
        step()
    } catch (e: Exception) {
        // A failed task here keeps result null; Play services' getResult on a failed task throws
        // RuntimeExecutionException.
        Task(null, e)
    }
}
