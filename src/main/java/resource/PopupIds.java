/*
 * Maps the view ids of the popup, dialog, toast and snack bar layouts to names. Some names share
 * one id, so a lookup by either finds the same view.
 */
package resource;

import com.kuaishou.merchantshop.R;

/** View ids that the popup, dialog, toast and snack bar layouts give their parts. */
public final class PopupIds {
    /**
     * title and titleViewId both hold R.id.title_view_id. Changing one without the other makes
     * them point at different views.
     */
    public static final int title = R.id.title_view_id;
    public static final int titleIcon = R.id.title_icon;
    public static final int titleIconSpace = R.id.title_icon_space;
    public static final int titleDivider = R.id.title_divider;
    public static final int subtitle = R.id.subtitle;
    public static final int message = R.id.message;
    public static final int footer = R.id.footer;
    public static final int placeholder = R.id.placeholder;
    public static final int positive = R.id.positive;
    public static final int negative = R.id.negative;
    public static final int close = R.id.close;
    public static final int input = R.id.input;
    public static final int inputClear = R.id.input_clear;
    public static final int recyclerView = R.id.recycler_view;
    public static final int list = R.id.list;
    public static final int divider = R.id.divider;
    public static final int bottomDivider = R.id.bottom_divider;
    /**
     * ICON, TEXT and TOAST use the plain ids icon, text and toast. resources.PopupIds gives the
     * same names to the ks_toast_ ids instead.
     */
    public static final int ICON = R.id.icon;
    public static final int TEXT = R.id.text;
    public static final int TOAST = R.id.toast;
    public static final int actionButtonId = R.id.action_button;
    public static final int closeViewId = R.id.close_view;
    public static final int iconViewId = R.id.icon_view;
    public static final int titleViewId = R.id.title_view_id;
    public static final int subtitleViewId = R.id.subtitle_view;

    private PopupIds() {
    }

    /**
     * Same id as resources.PopupIds.TEXT, so the toast text view is found by either constant.
     */
    public static final int TOAST_TEXT_ID = R.id.ks_toast_text;
}
