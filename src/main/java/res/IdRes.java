package res;

import com.kuaishou.merchantshop.R;

/** Resource ids (view ids) used by the screens of this package. */
// generated-ids
public final class IdRes {
    public static final int layout_tabs = R.id.layout_tabs;
    public static final int layout_input = R.id.layout_input;
    public static final int layout_click = R.id.layout_click;
    public static final int layout_agreement = R.id.layout_agreement;
    public static final int layout_bottom = R.id.layout_bottom;

    private IdRes() {
    }
}
