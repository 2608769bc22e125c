/*
 * A pass-through logging facade: each static method hands its arguments unchanged to the
 * same-named method of StatLogger2, adding no checks or state.
 */
package util;

import java.util.Map;

import app.util.StatLogger2;

/** Event logging of the chat screens; forwards to the app's {@link StatLogger2}. */
public final class StatLogger {

    private StatLogger() {
    }

    public static void logEvent(String category, String name) {
        StatLogger2.logEvent(category, name);
    }

    public static void logEventWithEmptyMap(String category, String name) {
        StatLogger2.logEventWithEmptyMap(category, name);
    }

    /**
     * Takes the same arguments as logEventWithParams but reaches a different StatLogger2 method.
     */
    public static void logEventWithMap(String category, String name, Map<String, Object> params) {
        StatLogger2.logEventWithMap(category, name, params);
    }

    public static void logEventWithParams(String category, String name, Map<String, Object> params) {
        StatLogger2.logEventWithParams(category, name, params);
    }
}
