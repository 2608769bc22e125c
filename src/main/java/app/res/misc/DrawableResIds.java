/*
 * Holds a single drawable resource identifier as a compile-time int constant.
 */
package app.res.misc;

public final class DrawableResIds {

    // constants --------------------------------------------------------------------------------------------------
    public static final int drawableId = 0x7f08064a;
}
