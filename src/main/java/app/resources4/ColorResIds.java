/*
 * Four color ids held in static finals set in a static block, so other classes read them at run
 * time.
 */
package app.resources4;

public final class ColorResIds {
    public static final int colorIdA;
    public static final int colorIdB;
    public static final int colorIdC;
    public static final int colorIdD;

    static {
        colorIdA = 2131099733;
        colorIdB = 2131099734;
        colorIdC = 2131102100;
        colorIdD = 2131105327;
    }
}
