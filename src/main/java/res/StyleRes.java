package res;

import com.kuaishou.merchantshop.R;

/** Resource ids (styles) used by the screens of this package. */
public final class StyleRes {
    public static final int krn_floating_dialog = R.style.krn_floating_dialog;

    private StyleRes() {
    }
}
