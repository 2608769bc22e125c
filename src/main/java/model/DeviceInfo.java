/*
 * Holds one device's facts for a device-info report as private fields behind getters and setters;
 * every field is a string except the rooted flag, so sizes and counts such as screen width or CPU
 * count are kept as text.
 */
package model;

/** The device facts sent in a device-info report (all texts except the root flag). */
public class DeviceInfo {
    /**
     * Each string field starts null and stays null until its setter runs, so an instance that was
     * never filled in carries nulls rather than empty strings.
     */
    private String deviceName;
    private String brand;
    private String model;
    /**
     * Starts false, so the device counts as not rooted unless setRooted(true) is called.
     */
    private boolean rooted;
    private String platform;
    private String sdkVersion;
    private String osVersion;
    private String channel;
    private String appVersion;
    /**
     * Kept as text; nothing here parses it or checks its range.
     */
    private String density;
    private String screenWidth;
    private String screenHeight;
    private String carrier;
    private String storageSize;
    private String cpuCount;
    private String memorySize;

    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    /**
     * The boolean getter uses the is prefix, while the string fields use get.
     */
    public boolean isRooted() { return rooted; }
    public void setRooted(boolean rooted) { this.rooted = rooted; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getSdkVersion() { return sdkVersion; }
    public void setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; }
    public String getOsVersion() { return osVersion; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public String getDensity() { return density; }
    public void setDensity(String density) { this.density = density; }
    public String getScreenWidth() { return screenWidth; }
    public void setScreenWidth(String screenWidth) { this.screenWidth = screenWidth; }
    public String getScreenHeight() { return screenHeight; }
    public void setScreenHeight(String screenHeight) { this.screenHeight = screenHeight; }
    public String getCarrier() { return carrier; }
    public void setCarrier(String carrier) { this.carrier = carrier; }
    /**
     * Setters store the value as given, null included, with no trimming or checking.
     */
    public void setStorageSize(String storageSize) { this.storageSize = storageSize; }
    public String getCpuCount() { return cpuCount; }
    public void setCpuCount(String cpuCount) { this.cpuCount = cpuCount; }
    public void setMemorySize(String memorySize) { this.memorySize = memorySize; }
}
