/*
 * Holds three fixed drawable identifiers as compile-time int constants.
 */
package app.merchant;

public final class DrawableIds {
    public static final int drawableFirst = 2131232081;
    public static final int drawableSecond = 2131232083;
    public static final int drawableThird = 2131232084;
}
