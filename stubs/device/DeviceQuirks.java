// Stand-in for the camera engine's device quirks table (per vendor and model). No table is shipped
// here, so no device has a quirk.
package device;

public final class DeviceQuirks {
    public static volatile boolean enableFaceTracking = false;

    private DeviceQuirks() {
    }

    public static boolean isCameraUnitVendor() {
        return false;
    }

    public static boolean isCameraUnitModel() {
        return false;
    }

    public static boolean shouldFlipGravityX() {
        return false;
    }
}
