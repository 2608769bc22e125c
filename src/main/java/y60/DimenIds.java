package y60;

import com.kuaishou.merchantshop.R;

/** Resource ids (dimensions) used by the screens of this package. */
// generated-ids
public final class DimenIds {
    public static final int avatar_size = R.dimen.avatar_size;

    private DimenIds() {
    }
}
