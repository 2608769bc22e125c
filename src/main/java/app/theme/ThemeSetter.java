/*
 * Receives a style resource to apply, and also offers one deprecated legacy variant.
 */
package app.theme;

import androidx.annotation.StyleRes;

public interface ThemeSetter {
    void setThemeRes(@StyleRes int theme);

    @Deprecated
    void setThemeLegacy(@StyleRes int theme);
}
