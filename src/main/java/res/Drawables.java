package res;

import com.kuaishou.merchantshop.R;

/**
 * Drawable resource ids under the names the code uses.
 */
public final class Drawables {
    private Drawables() {
    }

    public static final int ICON_BOTTOM_FOLD = R.drawable.icon_bottom_fold;  // drawable
    public static final int ICON_TOP_FOLD = R.drawable.icon_top_fold;  // drawable
    public static final int divider = R.drawable.divider;  // drawable
    public static final int ic_menu = R.drawable.ic_menu;  // drawable
}
