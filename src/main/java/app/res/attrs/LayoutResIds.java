/*
 * Holds a single layout resource identifier as a compile-time int constant.
 */
package app.res.attrs;

public final class LayoutResIds {

    public static final int layoutId = 0x7f0d00dc;
}
