package app.merchant;

import com.kuaishou.merchantshop.R;

/** View ids of the React Native page fragment layout. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int krn_container = R.id.krn_container;
    public static final int error_view = R.id.error_view;
}
