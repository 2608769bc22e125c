/*
 * Drawable ids of the customer-service status bar: an action icon, a switch-off icon and the bar
 * background.
 */
package res;

import com.kuaishou.merchantshop.R;

/** Drawables of the customer-service status bar. */
public final class DrawableRes {
    public static final int ic_status_action = R.drawable.ic_status_action;
    public static final int ic_status_switch_off = R.drawable.ic_status_switch_off;
    public static final int bg_status_bar = R.drawable.bg_status_bar;

    private DrawableRes() {
    }
}
