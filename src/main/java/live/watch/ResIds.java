/*
 * Holds ITEM_ID as a compile-time constant, which callers inline when compiled.
 */
package live.watch;

public final class ResIds {
    public static final int ITEM_ID = 2131362302;
}
