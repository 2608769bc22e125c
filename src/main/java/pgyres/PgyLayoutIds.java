package pgyres;

import com.kuaishou.merchantshop.R;

/** Layouts of the workbench home page. */
public final class PgyLayoutIds {
    public static final int HOME_FRAGMENT_LAYOUT = R.layout.pgy_home_fragment;

    private PgyLayoutIds() {
    }
}
