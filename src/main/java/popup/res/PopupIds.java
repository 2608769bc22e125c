/*
 * Collects the popup layout view ids as constants, each one copied from the app's R.id.
 */
package popup.res;

import com.kuaishou.merchantshop.R;

/** View ids in the popup dialog layouts. */
public final class PopupIds {
    public static final int title = R.id.popup_title;
    public static final int subtitle = R.id.popup_subtitle;
    public static final int titleDivider = R.id.popup_title_divider;
    public static final int bottomDivider = R.id.popup_bottom_divider;
    public static final int divider = R.id.popup_divider;
    public static final int message = R.id.popup_message;
    public static final int list = R.id.popup_list;

    /**
     * The private constructor blocks instantiation; only the static ids are used.
     */
    private PopupIds() {
    }
}
