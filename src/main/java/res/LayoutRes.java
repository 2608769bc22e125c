package res;

import com.kuaishou.merchantshop.R;

/** Resource ids (layouts) used by the screens of this package. */
// generated-ids
public final class LayoutRes {
    public static final int krn_bottom_floating_fragment = R.layout.krn_bottom_floating_fragment;
    public static final int login_base_fragment = R.layout.login_base_fragment;

    private LayoutRes() {
    }
}
