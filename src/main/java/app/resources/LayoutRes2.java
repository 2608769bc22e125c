package app.resources;

import com.kuaishou.merchantshop.R;

/**
 * Layout resource ids under the names the code uses.
 */
public final class LayoutRes2 {
    private LayoutRes2() {
    }

    public static final int activity_single_fragment = R.layout.activity_single_fragment;  // layout
    public static final int bubble_layout = R.layout.bubble_layout;  // layout
    public static final int contract_dialog = R.layout.contract_dialog;  // layout
    public static final int float_bubble_view = R.layout.float_bubble_view;  // layout
    public static final int guide_bubble_view = R.layout.guide_bubble_view;  // layout
    public static final int merchantTipBarLayout = R.layout.merchant_tip_bar_layout;  // layout
    public static final int progress_dialog = R.layout.progress_dialog;  // layout
}
