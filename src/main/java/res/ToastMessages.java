/*
 * Maps the share panel's three toast texts to string ids; the fail and success texts come from
 * poster_message resources.
 */
package res;

import com.kuaishou.merchantshop.R;

/** Toast texts of the share panel. */
public final class ToastMessages {
    public static final int saving = R.string.saving;
    public static final int saveFailed = R.string.poster_message_failed;
    public static final int saveSucceeded = R.string.poster_message_success;

    private ToastMessages() {
    }
}
