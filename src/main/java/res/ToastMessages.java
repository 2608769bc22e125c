package res;

import com.kuaishou.merchantshop.R;

/** Toast texts of the share panel. */
public final class ToastMessages {
    public static final int saving = R.string.saving;

    private ToastMessages() {
    }
}
