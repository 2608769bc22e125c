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
}
