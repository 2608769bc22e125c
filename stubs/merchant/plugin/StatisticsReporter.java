// Statistics reporting service of the app framework (outside code): the registered service sends events.
package merchant.plugin;

/** Sends one custom statistics event whose payload is a JSON string. */
public interface StatisticsReporter {
    void logEvent(String eventKey, String value);
}
