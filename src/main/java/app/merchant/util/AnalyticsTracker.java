package app.merchant.util;

import java.util.HashMap;
import java.util.Map;

import app.util.StatLogger2;

/** Event tracking of widgets and real-time logs; forwards to the app's {@link StatLogger2}. */
public final class AnalyticsTracker {
    private AnalyticsTracker() {
    }

    public static void trackEventWithParams(String category, String name, Map<String, String> params) {
        StatLogger2.logEventWithParams(category, name, params == null ? null : new HashMap<String, Object>(params));
    }

    /** A real-time log entry: its type, its JSON content and the business it belongs to. */
    public static void trackEventWithCategory(String type, String content, String category) {
        StatLogger2.logTriple(type, category, content);
    }
}
