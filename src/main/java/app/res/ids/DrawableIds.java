/*
 * Holds one drawable resource id as a literal integer constant.
 */
package app.res.ids;

public final class DrawableIds {
    public static final int iconBack = 2131231119;
}
