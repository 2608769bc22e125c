/*
 * Two integer resource id constants, one layout and one style.
 */
package merchant.webview;

public final class SheetResIds {
    public static final int sheetLayoutRes = 2130968725;
    public static final int sheetStyleRes = 2130969136;
}
