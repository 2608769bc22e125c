/*
 * Holds one fixed toolbar id, assigned in a static initializer.
 */
package ui.ids;

public final class ToolbarResIds {
    public static final int toolbarId;

    static {
        toolbarId = 2131559147;
    }
}
