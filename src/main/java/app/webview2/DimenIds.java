package app.webview2;

import com.kuaishou.merchantshop.R;

/**
 * auto resource ids under the names the code uses.
 */
public final class DimenIds {
    private DimenIds() {
    }

    public static final int buttonTextSize = R.dimen.button_text_size;  // dimen
    public static final int buttonPaddingStart = R.dimen.button_padding_start;  // dimen
}
