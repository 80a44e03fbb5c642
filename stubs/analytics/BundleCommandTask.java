// Stand-in for a Google measurement command task (Google measurement is not served here).
package analytics;

import android.os.Bundle;

/** Code 0 sets a conditional user property, replacing the one of the same "name". */
public final class BundleCommandTask implements Runnable {
    public final MeasurementClient client;
    public final Bundle bundle;
    public final int code;

    public BundleCommandTask(MeasurementClient client, Bundle bundle, int code) {
        this.client = client;
        this.bundle = bundle;
        this.code = code;
    }

    @Override
    public void run() {
        synchronized (client) {
            String name = bundle.getString("name");
            client.conditionalUserProperties.removeIf(p -> name != null && name.equals(p.getString("name")));
            client.conditionalUserProperties.add(bundle);
        }
    }
}
