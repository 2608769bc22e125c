// Azeroth middleware (outside code): the app and device values the middleware hands to requests and logs (Azeroth2.z()).
package appinfo;

/**
 * Immutable holder of the values passed to its constructor, with one getter for each; i() returns
 * the device id and r() the kpn.
 */
public class AppInfo {
    private final String kpn;
    private final String kpf;
    private final String userId;
    private final String deviceId;
    private final String productName;
    private final String channel;
    private final String version;
    private final String appVersion;
    private final String language;
    private final String countryCode;
    private final String sys;
    private final String deviceModel;
    private final double longitude;
    private final double latitude;

    public AppInfo(String kpn, String kpf, String userId, String deviceId, String productName, String channel,
            String version, String appVersion, String language, String countryCode, String sys, String deviceModel,
            double longitude, double latitude) {
        this.kpn = kpn;
        this.kpf = kpf;
        this.userId = userId;
        this.deviceId = deviceId;
        this.productName = productName;
        this.channel = channel;
        this.version = version;
        this.appVersion = appVersion;
        this.language = language;
        this.countryCode = countryCode;
        this.sys = sys;
        this.deviceModel = deviceModel;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getKpn() { return kpn; }
    public String getKpf() { return kpf; }
    public String getUserId() { return userId; }
    public String getDeviceId() { return deviceId; }
    public String getProductName() { return productName; }
    public String getChannel() { return channel; }
    public String getVersion() { return version; }
    public String getAppVersion() { return appVersion; }
    public String getLanguage() { return language; }
    public String getCountryCode() { return countryCode; }
    public String getSys() { return sys; }
    public String getDeviceModel() { return deviceModel; }
    public double getLongitude() { return longitude; }
    public double getLatitude() { return latitude; }

    /** Identity of this client in log url packages: the device id. */
    public String i() { return deviceId; }

    /** The product key (kpn), e.g. for project ids. */
    public String r() { return kpn; }
}
