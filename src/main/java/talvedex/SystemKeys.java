package talvedex;

/**
 * Three key strings: sys, mod and deviceName.
 */
public interface SystemKeys {
    // system params
    String sysKey = "sys";
    String modKey = "mod";
    String deviceNameKey = "deviceName";
}
