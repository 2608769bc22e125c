package merchant.webview;

import com.kuaishou.merchantshop.R;

/**
 * auto resource ids under the names the code uses.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final int buttonPaddingEnd = R.dimen.button_padding_end;  // dimen
    public static final int qrImageWidth = R.dimen.qr_image_width;  // dimen
    public static final int titleBarHeight = R.dimen.title_bar_height;  // dimen
}
