/*
 * Holds two integer layout resource id constants, for content and toolbar.
 */
package ui.resource2;

public final class LayoutIds {
    public LayoutIds() {
    }

    public static final int CONTENT_ID = 2131103496;
    public static final int TOOLBAR_ID = 2131103498;
}
