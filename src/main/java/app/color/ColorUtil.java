package app.color;

/**
 * Color string checks; the same rules as {@link util.ColorUtil}.
 */
public final class ColorUtil {

    private ColorUtil() {
    }

    /** Whether Color.parseColor accepts the string; null and "" are not valid. */
    public static boolean isValidColor(String color) {
        return util.ColorUtil.isValidColor(color);
    }
}
