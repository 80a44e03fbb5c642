/*
 * Checks thread naming by the numbered and plain factories, and that a PriorityRunnable's task
 * observes default priority after the thread was set to lowest.
 */
package app.threading

import android.os.Process
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThreadingTest {
    @Test
    fun factoriesNameAndRunThreads() {
        val f = NumberedThreadFactory("io")
        var ran = false
        val t0 = f.newThread { ran = true }
        // Names count from 0 in creation order: t0 took io[0], so the next thread is io[1].
        assertEquals("io[1]", f.newThread {}.name)
        assertEquals("io[0]", t0.name)
        // join waits for the thread, so the write to ran is visible afterwards.
        t0.start(); t0.join()
        assertTrue(ran)
        // The plain factory uses the given name as is, with no counter.
        assertEquals("db", NamedThreadFactory("db").newThread {}.name)
    }

    @Test
    fun priorityResetBeforeTask() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST)
        var seen = -1
        // The runnable is run on this thread, so the priority read inside is this thread's.
        PriorityRunnable({ seen = Process.getThreadPriority(Process.myTid()) }, Process.THREAD_PRIORITY_LOWEST).run()
        assertEquals(Process.THREAD_PRIORITY_DEFAULT, seen)
    }
}
