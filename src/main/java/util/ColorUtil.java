package util;

import android.graphics.Color;

/**
 * Color string checks.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /** Whether Color.parseColor accepts the string (#RRGGBB, #AARRGGBB or a color name). */
    public static boolean isValidColor(String color) {
        if (color == null || color.isEmpty()) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
