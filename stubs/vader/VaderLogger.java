// Log-store event sink (outside code): receives the log store events and errors.
package vader;

/** Receives the log store's custom events, task events and exceptions. */
public interface VaderLogger {
    void logCustomEvent(String key, String value);

    void logEvent(String taskName, String text);

    void logException(Exception exception);
}
