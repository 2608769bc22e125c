package res;

import com.kuaishou.merchantshop.R;

/** Resource ids (colors) used by the screens of this package. */
public final class ColorRes {
    public static final int color_white = R.color.color_white;

    private ColorRes() {
    }
}
