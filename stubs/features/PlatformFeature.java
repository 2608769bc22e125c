// Stand-in for the camera SDK's platform feature switches: behaviours a device may turn on.
package features;

public enum PlatformFeature {
    /** Camera1 reads the device orientation once instead of on every frame. */
    kCamera1UpdateDeviceOrientationOnlyOnce
}
