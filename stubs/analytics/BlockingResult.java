// Stand-in for Google measurement's blocking result holder (Google measurement is not served here).
package analytics;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** One answer, handed from a task to a waiting caller; the answer's value is under key "r". */
public final class BlockingResult {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Bundle answer;

    /** Hands over the answer. */
    public void set(Bundle bundle) {
        answer = bundle;
        done.countDown();
    }

    /** Waits up to the timeout; null when no answer arrived in time. */
    public Bundle awaitBundle(long timeoutMs) {
        try {
            return done.await(timeoutMs, TimeUnit.MILLISECONDS) ? answer : null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    public String awaitString(long timeoutMs) {
        return valueAs(awaitBundle(timeoutMs), String.class);
    }

    /** The value under "r" as the given type, or null when there is none. */
    public static <T> T valueAs(Bundle bundle, Class<T> type) {
        if (bundle == null) return null;
        Object value = bundle.get("r");
        return value == null ? null : type.cast(value);
    }
}
