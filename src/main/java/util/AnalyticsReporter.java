package util;

import java.util.Map;

import app.util.StatLogger2;

/** Event logging of the home page; forwards to {@link StatLogger2}. */
public final class AnalyticsReporter {

    private AnalyticsReporter() {
    }

    public static void logEventWithMap(String category, String name, Map<String, Object> params) {
        StatLogger2.logEventWithMap(category, name, params);
    }

    public static void logEventWithParams(String category, String name, Map<String, Object> params) {
        StatLogger2.logEventWithParams(category, name, params);
    }

    /** Logs the action with its parameters and a count (such as the source of the visit). */
    public static void logActionWithCount(String name, Map<String, Object> params, int count) {
        StatLogger2.logActionWithCount(name, params, count);
    }
}
