/*
 * Holds one fixed drawable id and one top-bar icon id taken from the generated R class.
 */
package app.krn3;

public final class DrawableResIds {
    public static final int primaryResId;
    public static final int top_bar_left_icon = com.kuaishou.merchantshop.R.drawable.krn_top_bar_left_icon;

    static {
        primaryResId = 2131165712;
    }
}
