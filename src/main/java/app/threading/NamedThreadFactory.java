package app.threading;

import android.os.Process;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * <p>
 * Simple thread factory that creates threads with an assigned name.
 * </p>
 */
public class NamedThreadFactory implements ThreadFactory {

    public final String threadName;
    public final ThreadFactory defaultFactory;

    /**
     * Creates a new instance with the provided thread name.
     *
     * @param threadName thread name to assign
     */
    public NamedThreadFactory(final String threadName) {
        this.defaultFactory = Executors.defaultThreadFactory();
        this.threadName = threadName;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        // Wrapping the task resets each new thread to the default Android priority before the task
        // runs.
        final Thread thread = defaultFactory.newThread(new PriorityRunnable(
                runnable, Process.THREAD_PRIORITY_DEFAULT));
        // Every thread from this factory gets this same name, replacing the default factory's
        // name.
        thread.setName(threadName);
        return thread;
    }
}
