/*
 * Holds three style resource identifiers, written in decimal, as compile-time int constants
 * inlined by javac.
 */
package app.res.values;

public final class StyleIds {

    // constants --------------------------------------------------------------------------------------------------
    public static final int styleIdFirst = 2131887053;
    public static final int styleIdSecond = 2131887054;
    public static final int styleIdThird = 2131887187;
}
