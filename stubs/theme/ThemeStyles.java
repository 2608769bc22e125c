// UI theme support (outside code): the style that views inflated outside an activity are themed with.
package theme;

import com.kuaishou.merchantshop.R;

public final class ThemeStyles {
    /** The application's theme (the manifest's android:theme). */
    public static final int DEFAULT_THEME = R.style.AppTheme;

    private ThemeStyles() {
    }
}
