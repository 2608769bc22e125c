/*
 * Holds four size resource identifiers, written in hex, as compile-time int constants that javac
 * inlines into callers.
 */
package app.res.values;

public final class SizeResIds {

    // constants --------------------------------------------------------------------------------------------------
    public static final int sizeIdFirst = 0x7f07030b;
    public static final int sizeIdSecond = 0x7f0706ba;
    public static final int sizeIdThird = 0x7f0706c0;
    public static final int sizeIdFourth = 0x7f0706db;
}
