// Stand-in for Google measurement's client (Google measurement is not served here): keeps what it
// is told in memory and answers queries from its fields.
package analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class MeasurementClient {
    /** Runs the queued commands and queries. */
    public final Executor executor;
    /** Added to locally generated session ids. */
    public long fallbackCounter;

    public String userId;
    public String screenClass;
    public String screenName;
    /** Null when the client has no session id to give. */
    public Long sessionId;
    public String gmpAppId;
    public String appInstanceId;
    /** Logged events: keys "origin", "name" and "params". */
    public final List<Bundle> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();
    /** Conditional user properties, each with its "name". */
    public final List<Bundle> conditionalUserProperties = new ArrayList<>();

    public MeasurementClient(Executor executor) {
        this.executor = executor;
    }

    public synchronized void logEvent(String origin, String name, Bundle params) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params);
        events.add(event);
    }

    public synchronized void setUserProperty(String origin, String name, Bundle value) {
        userProperties.put(name, value);
    }

    /** The conditional properties whose name starts with the prefix (all for a null prefix). */
    public synchronized List<Bundle> getConditionalUserProperties(String origin, String propertyNamePrefix) {
        List<Bundle> result = new ArrayList<>();
        for (Bundle property : conditionalUserProperties) {
            String name = property.getString("name", "");
            if (propertyNamePrefix == null || name.startsWith(propertyNamePrefix)) result.add(property);
        }
        return result;
    }

    /** The per-app limit of user properties. */
    public int getMaxUserProperties(String origin) {
        // Fixed at 25 in this stub without asking anything, whereas the real measurement client
        // asks the measurement service and falls back to 25 only when no answer arrives in time.
        return 25;
    }

    /** The user properties whose name starts with the prefix (all for a null prefix). */
    public synchronized Map<String, Object> getUserProperties(String origin, String propertyNamePrefix,
                                                              boolean includeInternalProperties) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> property : userProperties.entrySet()) {
            if (propertyNamePrefix == null || property.getKey().startsWith(propertyNamePrefix)) {
                result.put(property.getKey(), property.getValue());
            }
        }
        return result;
    }
}
