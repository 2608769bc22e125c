// Stand-in for the shared resource id table: resource ids by the names callers use.
package strings;

import com.kuaishou.merchantshop.R;

/** Strings of the web bridge app jumps. */
public final class WebViewStrings {
    private WebViewStrings() {
    }

    public static final int cancelledMessage = R.string.web_jump_cancelled;
    public static final int jumpDialogConfirm = R.string.web_jump_dialog_confirm;
    public static final int jumpDialogMarketMessage = R.string.web_jump_dialog_market_message;
    public static final int jumpDialogMessage = R.string.web_jump_dialog_message;
    public static final int jumpDialogTitle = R.string.web_jump_dialog_title;
    public static final int jumpFailedTip = R.string.web_jump_failed_tip;
    public static final int jumpUnavailableTip = R.string.web_jump_unavailable_tip;
}
