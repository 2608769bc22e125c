/*
 * Holds one integer layout resource id as a constant.
 */
package ui.selector;

public final class ItemResIds {
    public static final int itemLayoutId = 2130969017;
}
