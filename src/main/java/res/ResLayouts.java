package res;

import com.kuaishou.merchantshop.R;

/** Layouts of the React Native multi-tab pages. */
public final class ResLayouts {
    private ResLayouts() {
    }

    public static final int multiTabActivity = R.layout.krn_multi_tab_activity;
}
