/*
 * Holds three drawable resource identifiers, written in decimal rather than hex, as compile-time
 * int constants.
 */
package app.res.values;

public final class DrawableIds {

    // constants --------------------------------------------------------------------------------------------------
    public static final int drawableIdFirst = 2131231659;
    public static final int drawableIdSecond = 2131232342;
    public static final int drawableIdThird = 2131232343;
}
