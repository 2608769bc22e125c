// Stand-in for the utility library's system helpers: the Android release the device runs.
package com.velbeno.utility;

public final class SystemUtils {

    private SystemUtils() {
    }

    public static String getSystemVersion() {
        return SystemInfoUtils.getSystemVersion();
    }
}
