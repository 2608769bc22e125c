// Stand-in for the utility library's system info helper: facts about the OS.
package com.velbeno.utility;

import android.os.Build;

public final class SystemInfoUtils {
    private SystemInfoUtils() {
    }

    /** The Android release, e.g. "13". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
