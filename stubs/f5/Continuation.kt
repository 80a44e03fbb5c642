// Stand-in for Play-services Tasks' Continuation (Play services are not available here).
package f5

/** Makes the next task from a finished one. */
fun interface Continuation {
    fun then(task: Task): Task
}
