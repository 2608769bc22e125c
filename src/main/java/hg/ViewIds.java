package hg;

import com.kuaishou.merchantshop.R;

/** Resource ids (view ids) used by the screens of this package. */
// generated-ids
public final class ViewIds {
    public static final int layout_login_tab = R.id.layout_login_tab;
    public static final int layout_login_input = R.id.layout_login_input;
    public static final int layout_login_click = R.id.layout_login_click;
    public static final int layout_login_agreement = R.id.layout_login_agreement;
    public static final int layout_login_bottom = R.id.layout_login_bottom;

    private ViewIds() {
    }
}
