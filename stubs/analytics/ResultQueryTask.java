// Stand-in for a Google measurement query task (Google measurement is not served here).
package analytics;

import android.os.Bundle;

/**
 * Answers one query from the client under key "r": code 0 screen class, 1 screen name, 2 session
 * id (left out when the client has none), 3 GMP app id, 4 app instance id.
 */
public final class ResultQueryTask implements Runnable {
    public final MeasurementClient client;
    public final BlockingResult result;
    public final int code;

    public ResultQueryTask(MeasurementClient client, BlockingResult result, int code) {
        this.client = client;
        this.result = result;
        this.code = code;
    }

    @Override
    public void run() {
        Bundle answer = new Bundle();
        synchronized (client) {
            switch (code) {
                case 0:
                    answer.putString("r", client.screenClass);
                    break;
                case 1:
                    answer.putString("r", client.screenName);
                    break;
                case 2:
                    if (client.sessionId != null) answer.putLong("r", client.sessionId);
                    break;
                case 3:
                    answer.putString("r", client.gmpAppId);
                    break;
                default:
                    answer.putString("r", client.appInstanceId);
                    break;
            }
        }
        result.set(answer);
    }
}
