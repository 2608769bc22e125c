// Outside code (push kit device checks): devices, ROMs, systems and builds the push channels do not support.
package devicecheck;

import android.os.Build;

public final class DeviceChecks {
    private DeviceChecks() {
    }

    /** Emulators and generic test devices. */
    public static boolean isUnsupportedDevice() {
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for");
    }

    /** ROMs without a manufacturer name. */
    public static boolean isUnsupportedRom() {
        return Build.MANUFACTURER == null || Build.MANUFACTURER.isEmpty();
    }

    /** Android versions before 5.0. */
    public static boolean isUnsupportedSystem() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /** Test-keys builds. */
    public static boolean isUnsupportedBuild() {
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }
}
