// Stand-in for a generated resource-id holder (dimensions of the swipe-back screens).
package merchant2;

import com.kuaishou.merchantshop.R;

public final class Dimens {
    public static final int shadowWidth = R.dimen.swipe_back_shadow_width;

    private Dimens() {
    }
}
