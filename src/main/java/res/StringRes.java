package res;

import com.kuaishou.merchantshop.R;

/** Resource ids (strings) of the page image picker. */
public final class StringRes {
    private StringRes() {
    }

    public static final int MAX_COUNT_ALERT = R.string.merchant_album_max_count_alert;
    public static final int DEFAULT_TITLE = R.string.merchant_album_title;
    public static final int NO_IMAGE_SELECTED = R.string.merchant_select_image_failed;
}
