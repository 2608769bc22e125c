// Event-log facade (outside code): forwards search-page events to the app's event logger.
package tools;

import java.util.Map;

import app.util.StatLogger2;

public final class StatLogger {

    private StatLogger() {
    }

    public static void logAction(String name) {
        StatLogger2.logAction(name);
    }

    public static void logEventWithMap(String category, String name, Map<String, Object> params) {
        StatLogger2.logEventWithMap(category, name, params);
    }
}
