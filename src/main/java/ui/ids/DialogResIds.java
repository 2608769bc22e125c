/*
 * Holds one fixed dialog layout id, assigned in a static initializer.
 */
package ui.ids;

public final class DialogResIds {
    public static final int dialogLayoutId;

    static {
        dialogLayoutId = 2131105288;
    }
}
