package res;

import com.kuaishou.merchantshop.R;

/**
 * Color resource ids of the KRN multi-tab pages under the names the code uses.
 */
public final class ResColors {
    private ResColors() {
    }

    public static final int pagerDarkModeBackground = R.color.pagerDarkModeBackground;
}
