package y60;

import com.kuaishou.merchantshop.R;

/** Resource ids (layouts) used by the screens of this package. */
// generated-ids
public final class LayoutIds {
    public static final int account_switch_item = R.layout.account_switch_item;

    private LayoutIds() {
    }
}
