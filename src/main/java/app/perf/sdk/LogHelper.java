/*
 * Forwards a name-value pair to the logger's logCustomEvent; a null logger throws.
 */
package app.perf.sdk;

public final class LogHelper {
    public static void logEvent(final MonitorLogger logger, final String name, final String value) {
        logger.logCustomEvent(name, value);
    }
}
