package res;

import com.kuaishou.merchantshop.R;

/** Resource ids (strings) of the web page bridge. */
public final class MerchantWebViewStrings {
    private MerchantWebViewStrings() {
    }

    public static final int calendarPermissionHint = R.string.merchant_webview_calendar_permission_hint;
}
