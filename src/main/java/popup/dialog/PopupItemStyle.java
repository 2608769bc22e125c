/*
 * Styling contract for popup list items: a text colour resource, either general or per item, and
 * whether items react to clicks.
 */
package popup.dialog;

import androidx.annotation.ColorRes;

import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

@API(level = APIAccessLevel.PUBLIC)
public interface PopupItemStyle {

    @ColorRes
    int getItemTextColor();

    @ColorRes
    int getItemTextColor(ItemBinder item);

    boolean isEnableClick();
}
