package res;

import com.kuaishou.merchantshop.R;

/** Resource ids (drawables) used by the screens of this package. */
// generated-ids
public final class AccountImages {
    public static final int account_tag_icon = R.drawable.account_tag_icon;

    private AccountImages() {
    }
}
