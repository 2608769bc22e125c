package mlkit.model;

/** One telemetry record, serialized on demand in the format the sink asks for (0 is JSON, others proto). */
public interface TelemetryRecord {
    byte[] serialize(int format, boolean pretty);
}
