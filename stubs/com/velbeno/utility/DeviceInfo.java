// Stand-in for the device information helper: model, system version, CPU platform and build fingerprint from android.os.Build.
package com.velbeno.utility;

import android.os.Build;

public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** Model name of the device. */
    public static String getName2() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /** Android release, e.g. "13". */
    public static String getVersion() {
        return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
    }

    /** Hardware platform, e.g. "qcom", or the first ABI when the board gives none. */
    public static String getCpuPlatform() {
        if (Build.HARDWARE != null && !Build.HARDWARE.isEmpty()) {
            return Build.HARDWARE;
        }
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "";
    }

    public static String getFingerprint() {
        return Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
    }
}
