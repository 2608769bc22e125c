/*
 * One public int constant, inlined as a compile-time constant wherever it is read.
 */
package app.webview2;

public final class LayoutResIds {

    public static final int layoutResIdMain = 2131558859;
}
