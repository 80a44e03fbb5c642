/*
 * A Runnable meant to run on some thread or executor; it raises that thread's priority and does no
 * other work.
 */
package com.onesignal

/**
 * [Runnable] that raises the current thread to [Thread.MAX_PRIORITY].
 */
open class MaxPriorityRunnable : Runnable {
    override fun run() {
        // Raises the priority of whichever thread calls run, not of a new thread.
        Thread.currentThread().priority = Thread.MAX_PRIORITY
    }
}
