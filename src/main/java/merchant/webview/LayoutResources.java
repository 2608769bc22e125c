package merchant.webview;

import com.kuaishou.merchantshop.R;

/**
 * Layout resource ids under the names the code uses.
 */
public final class LayoutResources {
    private LayoutResources() {
    }

    public static final int activity_merchant_sheet_webview = R.layout.activity_merchant_sheet_webview;  // layout
    public static final int activity_merchant_web_view = R.layout.activity_merchant_web_view;  // layout
    public static final int h5FloatingDialog = R.layout.h5_floating_dialog;  // layout
    public static final int pickerLayout = R.layout.picker_layout;  // layout
}
