package app.util;

/** Click logging of the account screens; forwards to {@link StatLogger2}. */
public final class AnalyticsReporter {

    private AnalyticsReporter() {
    }

    /** Logs a click on the element of the page. */
    public static void logClick(String page, String element) {
        StatLogger2.logEventWithEmptyMap(page, element);
    }
}
