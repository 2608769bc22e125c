/*
 * Holds four layout resource identifiers, written in decimal, as compile-time int constants that
 * javac inlines into callers.
 */
package app.res.values;

public final class LayoutIds {

    // constants --------------------------------------------------------------------------------------------------
    public static final int layoutIdFirst = 2131558851;
    public static final int layoutIdSecond = 2131559093;
    public static final int layoutIdThird = 2131559095;
    public static final int layoutIdFourth = 2131559096;
}
