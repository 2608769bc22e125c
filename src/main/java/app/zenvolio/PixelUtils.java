package app.zenvolio;

import android.content.res.Resources;

/** dp / px conversions with the system display density. */
public final class PixelUtils {

    private PixelUtils() {
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dpToPx(float dp) {
        return dp * density();
    }

    public static float toPixelFromDIP(float dp) {
        return dp * density();
    }

    public static float toPixelFromDIP(double dp) {
        return (float) dp * density();
    }

    public static float toPixel(float dp) {
        return dp * density();
    }

    public static float toDip(float px) {
        return px / density();
    }
}
