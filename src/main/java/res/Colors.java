package res;

import com.kuaishou.merchantshop.R;

/**
 * Color resource ids under the names the code uses.
 */
public final class Colors {
    private Colors() {
    }

    public static final int confirm_text = R.color.confirm_text;  // color
    public static final int divider = R.color.divider;  // color
    public static final int p_divider = R.color.p_divider;  // color
}
