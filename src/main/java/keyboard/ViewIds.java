/*
 * Holds three view id constants for title, content and footer views.
 */
package keyboard;

public final class ViewIds {
    public static final int titleViewId = 0x7f070315;
    public static final int contentViewId = 0x7f070339;
    public static final int footerViewId = 0x7f07033a;
}
