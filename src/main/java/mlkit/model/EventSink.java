package mlkit.model;

/** Where ML Kit's telemetry records go. */
public interface EventSink {
    void log(TelemetryRecord telemetryRecord);
}
