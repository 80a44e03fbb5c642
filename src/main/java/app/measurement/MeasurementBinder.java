/*
 * Adapts a MeasurementClient to the MeasurementApi interface. Event logging, user-property writes
 * and property reads pass straight to the client. Setters and clearers are wrapped in command
 * tasks, queued on the client's executor, and return before they run. Id and screen queries queue
 * a ResultQueryTask with a query code and block the caller on a BlockingResult for a bounded wait.
 */
package app.measurement;

import android.os.Bundle;

import analytics.BlockingResult;
import analytics.BundleCommandTask;
import analytics.MeasurementClient;
import analytics.ResultQueryTask;
import analytics.StringCommandTask;

import api.MeasurementApi;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementBinder implements MeasurementApi {
    public final MeasurementClient delegate;

    public MeasurementBinder(MeasurementClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params) {
        this.delegate.logEvent(origin, name, params);
    }

    @Override
    public final void setUserId(String id) {
        MeasurementClient client = this.delegate;
        // Returns before the id is applied. StringCommandTask serves two commands: code 0 carries
        // a user id here, and code 1 carries a property name in clearConditionalUserProperty.
        client.executor.execute(new StringCommandTask(client, id, 0));
    }

    @Override
    public final void setUserProperty(String origin, String name, Bundle value) {
        this.delegate.setUserProperty(origin, name, value);
    }

    @Override
    public final List<Bundle> getConditionalUserProperties(String origin, String propertyNamePrefix) {
        return this.delegate.getConditionalUserProperties(origin, propertyNamePrefix);
    }

    @Override
    public final void setConditionalUserProperty(Bundle conditionalUserProperty) {
        MeasurementClient client = this.delegate;
        // Queued like setUserId, so a read made right after this call may not yet see the new
        // property.
        client.executor.execute(new BundleCommandTask(client, conditionalUserProperty, 0));
    }

    @Override
    public final int getMaxUserProperties(String s) {
        return this.delegate.getMaxUserProperties(s);
    }

    @Override
    public final Map<String, Object> getUserProperties(String origin, String propertyNamePrefix, boolean includeInternalProperties) {
        return this.delegate.getUserProperties(origin, propertyNamePrefix, includeInternalProperties);
    }

    @Override
    public final void clearConditionalUserProperty(String name) {
        MeasurementClient client = this.delegate;
        client.executor.execute(new StringCommandTask(client, name, 1));
    }

    @Override
    public final String getAppInstanceId() {
        MeasurementClient client = this.delegate;
        BlockingResult result = new BlockingResult();
        // Query code 4 asks for the app instance id, and the caller blocks for up to 500 ms. What
        // comes back if no answer arrives in time is decided by BlockingResult.
        client.executor.execute(new ResultQueryTask(client, result, 4));
        return result.awaitString(500L);
    }

    @Override
    public final String getCurrentScreenName() {
        MeasurementClient client = this.delegate;
        BlockingResult result = new BlockingResult();
        client.executor.execute(new ResultQueryTask(client, result, 1));
        // The screen-name query, code 1, is the only one with a 50 ms wait; the other queries wait
        // 500 ms.
        return result.awaitString(50L);
    }

    @Override
    public final String getCurrentScreenClass() {
        MeasurementClient client = this.delegate;
        BlockingResult result = new BlockingResult();
        client.executor.execute(new ResultQueryTask(client, result, 0));
        return result.awaitString(500L);
    }

    @Override
    public final long generateSessionId() {
        MeasurementClient client = this.delegate;
        BlockingResult result = new BlockingResult();
        client.executor.execute(new ResultQueryTask(client, result, 2));
        // Query code 2 returns its answer inside a Bundle, which valueAs reads as a Long. Any null
        // here leads to the locally generated fallback.
        Long sessionId = BlockingResult.valueAs(result.awaitBundle(500L), Long.class);
        if (sessionId == null) {
            // No answer in time: fall back to a locally generated id
            long seed = System.nanoTime() ^ System.currentTimeMillis();
            // Seeds a fresh Random from two mixed clocks and adds the pre-incremented client
            // counter. With the counter at 0, the first fallback adds 1 and the next adds 2. The
            // long sum wraps on overflow rather than failing.
            return new Random(seed).nextLong() + ++client.fallbackCounter;
        }
        return sessionId;
    }

    @Override
    public final String getGmpAppId() {
        MeasurementClient client = this.delegate;
        BlockingResult result = new BlockingResult();
        // Query code 3 fetches the app id under the same 500 ms wait.
        client.executor.execute(new ResultQueryTask(client, result, 3));
        return result.awaitString(500L);
    }
}
