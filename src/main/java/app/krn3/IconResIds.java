package app.krn3;

import com.kuaishou.merchantshop.R;

/** Icons of the React Native page chrome. */
public final class IconResIds {
    private IconResIds() {
    }

    public static final int top_bar_right_icon = R.drawable.krn_top_bar_right_icon;
}
