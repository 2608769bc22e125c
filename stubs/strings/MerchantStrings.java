// Stand-in for the shared resource id table: resource ids by the names callers use.
package strings;

import com.kuaishou.merchantshop.R;

/** Strings of merchant pages and scheme jumps. */
public final class MerchantStrings {
    private MerchantStrings() {
    }

    public static final int albumMaxCountAlert = R.string.merchant_album_max_count_alert;
    public static final int albumTitle = R.string.merchant_album_title;
    public static final int merchant_seller_home_dialog_confirm = R.string.merchant_seller_home_dialog_confirm;
    public static final int merchant_seller_home_dialog_error = R.string.merchant_seller_home_dialog_error;
    public static final int merchant_seller_home_dialog_error_cancel = R.string.merchant_seller_home_dialog_error_cancel;
    public static final int merchant_seller_home_dialog_error_warning = R.string.merchant_seller_home_dialog_error_warning;
    public static final int merchant_seller_home_dialog_jump_title = R.string.merchant_seller_home_dialog_jump_title;
    public static final int merchant_seller_home_dialog_jump_title_warning = R.string.merchant_seller_home_dialog_jump_title_warning;
    public static final int merchant_seller_home_dialog_title = R.string.merchant_seller_home_dialog_title;
    public static final int merchant_seller_home_dialog_title_warning = R.string.merchant_seller_home_dialog_title_warning;
    public static final int open_weixin_failed = R.string.open_weixin_failed;
    public static final int selectImageFailed = R.string.merchant_select_image_failed;
}
