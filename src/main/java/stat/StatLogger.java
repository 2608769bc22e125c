/*
 * Static pass-throughs that give StatLogger2 the same arguments and return nothing; the class
 * keeps no state of its own.
 */
package stat;

import java.util.Map;

import app.util.StatLogger2;

/** Event logging of the business screens; forwards to the app's {@link StatLogger2}. */
public final class StatLogger {

    /**
     * Only static use is possible.
     */
    private StatLogger() {
    }

    public static void logPair(String key, String value) {
        StatLogger2.logPair(key, value);
    }

    public static void logEventWithEmptyMap(String category, String name) {
        StatLogger2.logEventWithEmptyMap(category, name);
    }

    public static void logEventWithMap(String category, String name, Map<String, Object> params) {
        StatLogger2.logEventWithMap(category, name, params);
    }

    /**
     * The map and params variants call different StatLogger2 methods; how they differ is decided
     * there.
     */
    public static void logEventWithParams(String category, String name, Map<String, Object> params) {
        StatLogger2.logEventWithParams(category, name, params);
    }
}
