package res;

import com.kuaishou.merchantshop.R;

/**
 * Dimension resource ids under the names the code uses.
 */
public final class Dimens {
    private Dimens() {
    }

    public static final int ICON_SIZE = R.dimen.icon_size;  // dimen
    public static final int buyerInfoTopMargin = R.dimen.buyer_info_top_margin;  // dimen
    public static final int cornerRadius = R.dimen.corner_radius;  // dimen
}
