// Stand-in for Google measurement's API interface (Google measurement is not served here).
package api;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    void logEvent(String origin, String name, Bundle params);

    void setUserId(String id);

    void setUserProperty(String origin, String name, Bundle value);

    List<Bundle> getConditionalUserProperties(String origin, String propertyNamePrefix);

    void setConditionalUserProperty(Bundle conditionalUserProperty);

    int getMaxUserProperties(String origin);

    Map<String, Object> getUserProperties(String origin, String propertyNamePrefix, boolean includeInternalProperties);

    void clearConditionalUserProperty(String name);

    String getAppInstanceId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    long generateSessionId();

    String getGmpAppId();
}
