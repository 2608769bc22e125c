package resources;

import com.kuaishou.merchantshop.R;

/** View ids inside a toast layout: the optional icon and the message text. */
public final class PopupIds {
    private PopupIds() {
    }

    public static final int ICON = R.id.ks_toast_icon;
    public static final int TEXT = R.id.ks_toast_text;
}
