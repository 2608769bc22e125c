/*
 * Carries device, screen, identifier, network and app details as public fields that Gson maps to
 * and from JSON, using the key in each SerializedName annotation. It has no logic; callers fill or
 * read the fields directly.
 */
package app.printer2;

import com.google.gson.annotations.SerializedName;

public final class DeviceInfo {

    /**
     * Each SerializedName fixes the JSON key, so renaming a Java field keeps the wire format; int
     * fields start at 0 and String fields at null, and a key absent from parsed JSON leaves that
     * default.
     */
    @SerializedName("screenWidth")
    public int screenWidth;
    @SerializedName("screenHeight")
    public int screenHeight;

    @SerializedName("imei")
    public String imei;
    @SerializedName("oaid")
    public String oaid;
    @SerializedName("androidId")
    public String androidId;

    @SerializedName("mac")
    public String mac;
    @SerializedName("model")
    public String model;
    @SerializedName("manufacturer")
    public String manufacturer;
    @SerializedName("systemVersion")
    public String systemVersion;
    @SerializedName("networkType")
    public String networkType;

    @SerializedName("appVersion")
    public String appVersion;

    @SerializedName("globalId")
    public String globalId;

    @SerializedName("locale")
    public String locale;

    @SerializedName("uuid")
    public String uuid;

    @SerializedName("statusBarHeight")
    public int statusBarHeight; //dpi感知后的状态栏高度
    @SerializedName("titleBarHeight")
    public int titleBarHeight; //dpi感知后的标题栏高度

    @SerializedName("statusBarHeightWithoutDPI")
    public int statusBarHeightWithoutDPI; //无dpi感知的状态栏高度
    @SerializedName("titleBarHeightWithoutDPI")
    public int titleBarHeightWithoutDPI; //无dpi感知的标题栏高度

}
