package merchant.webview;

import com.kuaishou.merchantshop.R;

/** Strings of the web share panel, by the names the code uses. */
public final class FrameStore {
    private FrameStore() {
    }

    public static final int copyFailedTip = R.string.web_copy_failed_tip;
}
