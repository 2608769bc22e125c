/*
 * Two public int constants; as compile-time constants they are inlined wherever they are read.
 */
package app.webview2;

public final class StringResIds {

    public static final int stringResIdFirst = 2131105061;

    public static final int stringResIdSecond = 2131105063;
}
