package util;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/** Drawable and colour look-ups that honour a theme. */
public final class DrawableUtils {

    private DrawableUtils() {}

    /**
     * The colour of the resource as the given theme resolves it; a theme id of 0 uses the
     * context's own theme.
     */
    public static int getThemedColor(Context context, @ColorRes int colorRes, int themeId) {
        Context themed = themeId != 0 ? new ContextThemeWrapper(context, themeId) : context;
        return ContextCompat.getColor(themed, colorRes);
    }
}
