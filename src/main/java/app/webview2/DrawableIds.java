/*
 * One public int constant, inlined as a compile-time constant wherever it is read.
 */
package app.webview2;

public final class DrawableIds {

    public static final int drawableIdMain = 2131232145;
}
