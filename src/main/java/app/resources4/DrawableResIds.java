/*
 * Two drawable ids held in static finals assigned in a static block.
 */
package app.resources4;

public final class DrawableResIds {
    public static final int drawableIdA;
    public static final int drawableIdB;

    static {
        drawableIdA = 2131231834;
        drawableIdB = 2131232165;
    }
}
