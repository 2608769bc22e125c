/*
 * Holds three fixed ids, for title, content and footer, assigned in a static initializer.
 */
package ui.ids;

public final class TitleResIds {
    public static final int titleId;
    public static final int contentId;
    public static final int footerId;

    static {
        titleId = 2131361940;
        contentId = 2131361965;
        footerId = 2131362154;
    }
}
