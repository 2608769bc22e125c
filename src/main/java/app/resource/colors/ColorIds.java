/*
 * Four color resource identifiers, held as constants and assigned once in the static initializer.
 */
package app.resource.colors;

public final class ColorIds {
    public static final int colorFirst;
    public static final int colorFourth;
    public static final int colorSecond;
    public static final int colorThird;

    static {
        colorFirst = 2131105294;
        colorSecond = 2131105295;
        colorThird = 2131105296;
        colorFourth = 2131105297;
    }
}
