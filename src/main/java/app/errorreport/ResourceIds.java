/*
 * Holds two fixed integer IDs as compile-time constants for other code.
 */
package app.errorreport;

public final class ResourceIds {
    public static final int ROOT_LAYOUT_ID = 2131361935;
    public static final int ITEM_LAYOUT_ID = 2131362495;
}
