// Share SDK's analytics hook: share events go to the middleware hub's logger (logcat here).
package platform;

import com.kwai.middleware.azeroth.Azeroth;

public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();
    private static final String SDK_NAME = "sharekit";

    private Analytics() {
    }

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void logEvent(String event, String params) {
        Azeroth.get().getLogger().logCustomEvent(SDK_NAME, "", event, params);
    }

    /** Logs an event with key/value pairs given in turn (key1, value1, key2, value2, ...). */
    public void logEventWithParams(String event, String... keyValues) {
        StringBuilder params = new StringBuilder("{");
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (i > 0) {
                params.append(',');
            }
            params.append('"').append(keyValues[i]).append("\":\"")
                    .append(String.valueOf(keyValues[i + 1]).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        params.append('}');
        logEvent(event, params.toString());
    }
}
