// Stand-in for a Google measurement command task (Google measurement is not served here).
package analytics;

/** Code 0 sets the user id to the value; code 1 clears the conditional user property of that name. */
public final class StringCommandTask implements Runnable {
    public final MeasurementClient client;
    public final String value;
    public final int code;

    public StringCommandTask(MeasurementClient client, String value, int code) {
        this.client = client;
        this.value = value;
        this.code = code;
    }

    @Override
    public void run() {
        synchronized (client) {
            if (code == 0) {
                client.userId = value;
            } else {
                client.conditionalUserProperties.removeIf(p -> value.equals(p.getString("name")));
            }
        }
    }
}
