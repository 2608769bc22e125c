/*
 * Returns the style's general item text colour resource, using the getItemTextColor overload that
 * takes no item.
 */
package popup.dialog;

import androidx.annotation.ColorRes;

public final class ItemTextColorHelper {

    @ColorRes
    public static int resolveItemTextColor(PopupItemStyle itemStyle, ItemBinder item) {
        return itemStyle.getItemTextColor();
    }
}
