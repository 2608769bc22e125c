// Stand-in for the utility library's ROM detection: reads the device maker and brand from Build.
package com.velbeno.utility;

import android.os.Build;

import java.util.Locale;

/** Which vendor system (ROM) the device runs, from the build's manufacturer and brand. */
public final class RomUtils {

    private RomUtils() {
    }

    private static String lower(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }

    /** The manufacturer name, lower case (for example "xiaomi" or "honor"). */
    public static String getRomName() {
        return lower(Build.MANUFACTURER);
    }

    /** Honor devices run MagicOS. */
    public static boolean isMagicOs() {
        return "honor".equals(lower(Build.MANUFACTURER)) || "honor".equals(lower(Build.BRAND));
    }

    public static boolean isRedmi() {
        return lower(Build.BRAND).contains("redmi");
    }
}
