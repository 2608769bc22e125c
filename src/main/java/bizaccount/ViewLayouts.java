package bizaccount;

import com.kuaishou.merchantshop.R;

/** Resource ids (layouts) used by the screens of this package. */
// generated-ids
public final class ViewLayouts {
    public static final int fragment_sub_account_select = R.layout.fragment_sub_account_select;

    private ViewLayouts() {
    }
}
