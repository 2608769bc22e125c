package res;

import com.kuaishou.merchantshop.R;

/** Drawables of the customer-service status bar. */
public final class DrawableRes {
    public static final int ic_status_action = R.drawable.ic_status_action;

    private DrawableRes() {
    }
}
