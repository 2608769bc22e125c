package app.config3;

import com.kuaishou.merchantshop.R;

/** Drawable ids of the quick-reply panel, by the names the code uses. */
public final class DrawableRes {
    private DrawableRes() {
    }

    public static final int emptyTabBackground = R.drawable.quick_reply_tab_background;
}
