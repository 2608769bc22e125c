/*
 * Drawable resource identifiers for the start, end, top and bottom icons, assigned once in a
 * static initializer.
 */
package app.resource.ids;

public final class DrawableIds {
    public static final int iconBottom;
    public static final int iconEnd;
    public static final int iconStart;
    public static final int iconTop;

    static {
        iconStart = 2131165478;
        iconEnd = 2131165484;
        iconTop = 2131165524;
        iconBottom = 2131165556;
    }
}
