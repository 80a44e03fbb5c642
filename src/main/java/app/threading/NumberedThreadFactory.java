package app.threading;

import android.os.Process;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import strings.StringSizing;

/**
 * <p>
 * Simple thread factory that creates threads with an assigned name and a monotonically
 * incrementing thread number.
 * </p>
 */
public class NumberedThreadFactory implements ThreadFactory {

    public final String threadName;
    public final AtomicInteger counter;
    public final ThreadFactory defaultFactory;

    /**
     * Creates a new instance with the provided thread name.
     *
     * @param threadName thread name to assign
     */
    public NumberedThreadFactory(final String threadName) {
        this.counter = new AtomicInteger();
        this.defaultFactory = Executors.defaultThreadFactory();
        this.threadName = threadName;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        final Thread thread = defaultFactory.newThread(new PriorityRunnable(
                runnable, Process.THREAD_PRIORITY_DEFAULT));
        final String name = this.threadName;
        // The counter starts at 0, so the first thread is named "name[0]"; after Integer.MAX_VALUE
        // it wraps to negative numbers.
        final int number = counter.getAndIncrement();
        // 13 covers the two brackets plus the 11 characters of the longest int, "-2147483648".
        final int capacity = StringSizing.capacity(name, 13);
        thread.setName(new StringBuilder(capacity).append(name).append("[").append(number).append("]").toString());
        return thread;
    }
}
