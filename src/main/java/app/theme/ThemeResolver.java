package app.theme;

import android.content.Context;

import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

/** Puts a theme over a context, for views that should be styled differently from their host. */
public final class ThemeResolver {
    private ThemeResolver() {
    }

    /** A new context with the theme applied on top of the given one; 0 leaves the context as is. */
    public static Context applyTheme(Context context, @StyleRes int themeResId) {
        if (themeResId == 0 || context == null) {
            return context;
        }
        return new ContextThemeWrapper(context, themeResId);
    }

    /** Same as applyTheme: a context that resolves attributes through the theme. */
    public static Context resolve(Context context, @StyleRes int themeResId) {
        return applyTheme(context, themeResId);
    }
}
