/*
 * Holds one style resource id, assigned once in a static initializer.
 */
package app.evmero;

public final class StyleResourceId {
    public static final int style_id;

    static {
        style_id = 2131821833;
    }
}
