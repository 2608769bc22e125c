/*
 * Two static helpers, one deprecated, that take a theme setter and a theme id.
 */
package app.theme;

public final class ThemeUtils {

    public static void applyTheme(ThemeSetter themeSetter, int theme) {
    }

    @Deprecated
    public static void applyThemeLegacy(ThemeSetter themeSetter, int theme) {
    }
}
