/*
 * Four public int constants; as compile-time constants they are inlined wherever they are read.
 */
package app.resid2;

public final class ColorIds {

    public static final int colorIdFirst = 2131558588;

    public static final int colorIdSecond = 2131558589;

    public static final int colorIdThird = 2131558590;

    public static final int colorIdFourth = 2131558877;
}
