package app.resource.ids;

import com.kuaishou.merchantshop.R;

/** Colour resources of the settings page's dialogs. */
public final class ColorResIds {
    /** Text colour of a dialog item that stands out (e.g. logging out). */
    public static final int highlight = R.color.dialog_item_highlight;

    private ColorResIds() {
    }
}
