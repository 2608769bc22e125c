// Stand-in for the marketing framework's reporter: the event sink the host app may install; events go to logcat.
package report;

import android.util.Log;

import java.util.Map;

public class Reporter {

    public void report(String event, Map<String, Object> params) {
        Log.i("BowlReporter", event + " " + params);
    }
}
