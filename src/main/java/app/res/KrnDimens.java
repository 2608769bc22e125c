package app.res;

import com.kuaishou.merchantshop.R;

/** Dimensions the React-Native pages are told about. */
public final class KrnDimens {
    public static final int titleBarHeight = R.dimen.krn_title_bar_height;

    private KrnDimens() {
    }
}
