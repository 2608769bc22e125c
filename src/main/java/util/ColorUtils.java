/*
 * Resolves a color resource id to its packed color int through ContextCompat, using the given
 * context.
 */
package util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Color resources. */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
