package ids;

import com.kuaishou.merchantshop.R;

/** Resource ids (strings) used by the screens of this package. */
// generated-ids
public final class StringRes {
    public static final int purchase_deposit_number_null = R.string.purchase_deposit_number_null;

    private StringRes() {
    }
}
