/*
 * Holds four string resource identifiers, written in decimal, as compile-time int constants that
 * javac inlines into callers.
 */
package app.res.values;

public final class StringResIds {

    // constants --------------------------------------------------------------------------------------------------
    public static final int stringIdFirst = 2131103600;
    public static final int stringIdSecond = 2131103602;
    public static final int stringIdThird = 2131103614;
    public static final int stringIdFourth = 2131103615;
}
