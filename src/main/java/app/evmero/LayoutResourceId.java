/*
 * Holds one layout resource id, assigned once in a static initializer.
 */
package app.evmero;

public final class LayoutResourceId {
    public static final int layout_id;

    static {
        layout_id = 2131559168;
    }
}
