package mlkit.model;

/** How telemetry is sent: the payload format (0 is JSON, others proto) and the app it is sent for. */
public interface TelemetryConfig {
    int getFormat();

    String getAppId();
}
