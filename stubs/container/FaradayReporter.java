// Dynamic-UI engine's metrics reporter (outside code): where the metrics records go, one JSON text per event.
package container;

/** Takes one metrics event. */
public interface FaradayReporter {
    void report(String event, String json);
}
