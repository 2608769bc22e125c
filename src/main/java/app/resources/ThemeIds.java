package app.resources;

/**
 * Resource id constants.
 */
public final class ThemeIds {
    public static final int THEME_ID = 0x7F120151;
}
