package res;

import com.kuaishou.merchantshop.R;

/** Strings of the web page's file chooser, by the names the code uses. */
public final class FrameStore {
    private FrameStore() {
    }

    public static final int selectFailedTip = R.string.web_select_failed_tip;
    public static final int maxCountAlert = R.string.web_max_count_alert;
    public static final int albumTitle = R.string.web_album_title;
}
