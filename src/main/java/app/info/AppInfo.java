package app.info;

/**
 * Getter-only view of app, device, channel and user identity values.
 */
public interface AppInfo {
    String getAppId();

    String getDeviceId();

    String getAppVersion();

    String getProductId();

    boolean isTestChannel();

    String getChannel();

    boolean isDebug();

    String getUserId();

    /** Whether the white-screen detector's thermal guard is on. */
    boolean isThermalGuardEnabled();

    /** The device's thermal status code as text (e.g. "10030"), read by that guard. */
    String getThermalStatus();
}
