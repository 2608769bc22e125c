package res;

import com.kuaishou.merchantshop.R;

/** Resource ids (drawables) used by the screens of this package. */
// generated-ids
public final class AccountDrawables {
    public static final int divider = R.drawable.divider;

    private AccountDrawables() {
    }
}
