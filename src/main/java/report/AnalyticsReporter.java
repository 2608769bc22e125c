package report;

import app.util.StatLogger2;

/** Event logging of the account screens; forwards to {@link StatLogger2}. */
public final class AnalyticsReporter {

    private AnalyticsReporter() {
    }

    public static void logEventWithEmptyMap(String category, String name) {
        StatLogger2.logEventWithEmptyMap(category, name);
    }
}
