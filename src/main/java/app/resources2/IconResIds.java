/*
 * Holds three int resource ids assigned once in a static initializer.
 */
package app.resources2;

public final class IconResIds {

    public static final int ICON_PRIMARY;
    public static final int ICON_SECONDARY;
    public static final int ICON_TERTIARY;

    static {
        ICON_PRIMARY = 2131165926;
        ICON_SECONDARY = 2131165927;
        ICON_TERTIARY = 2131165933;
    }
}
