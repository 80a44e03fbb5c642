// Stand-in for Play-services Tasks' SuccessContinuation (Play services are not available here).
package f5

/** Makes the next task from a successful task's result. */
fun interface SuccessContinuation {
    fun then(result: Any?): Task
}
