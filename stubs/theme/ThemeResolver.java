// UI theme support (outside code): wraps contexts in a theme style and picks the alternative resource while the alternative theme is on.
package theme;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeResolver {

    private static volatile boolean sAlternativeTheme;

    private ThemeResolver() {
    }

    /** Switches the alternative theme on or off; it is off until the app turns it on. */
    public static void setAlternativeTheme(boolean enabled) {
        sAlternativeTheme = enabled;
    }

    public static boolean isAlternativeTheme() {
        return sAlternativeTheme;
    }

    /** [resId] in the normal theme, [altResId] in the alternative one. */
    public static int resolve(int resId, int altResId) {
        return sAlternativeTheme ? altResId : resId;
    }

    /** [color] in the normal theme, [altColor] in the alternative one. */
    @ColorInt
    public static int resolveColor(@ColorInt int color, @ColorInt int altColor) {
        return sAlternativeTheme ? altColor : color;
    }

    /** [context] with the style [themeResId] applied on top of its theme. */
    public static Context resolve(Context context, @StyleRes int themeResId) {
        return applyTheme(context, themeResId);
    }

    public static Context applyTheme(Context context, @StyleRes int themeResId) {
        if (context == null || themeResId == 0) {
            return context;
        }
        return new ContextThemeWrapper(context, themeResId);
    }
}
