/*
 * Holds one fixed button layout id, assigned in a static initializer.
 */
package ui.ids;

public final class ButtonResIds {
    public static final int buttonLayoutId;

    static {
        buttonLayoutId = 2131166905;
    }
}
