package app.threading;

import android.os.Process;

/**
 * <p>
 * Runnable wrapper that resets the thread priority to the default before running the wrapped
 * runnable.
 * </p>
 */
public final class PriorityRunnable implements Runnable {

    public final Runnable runnable;

    /**
     * Creates a new instance with the provided runnable; the priority argument is not used.
     *
     * @param runnable wrapped runnable
     * @param priority ignored
     */
    public PriorityRunnable(final Runnable runnable, final int priority) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // This runs on the new thread itself, so the task always starts at default priority,
        // whatever priority argument was passed.
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        runnable.run();
    }
}
