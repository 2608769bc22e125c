package qrcode;

import android.app.Activity;
import android.content.Intent;

/** Service that opens the QR-code scanner page. */
public interface QrScanPlugin {

    /**
     * An intent that starts the scanner from activity; with returnResult the scanner finishes with
     * the scanned text in its result instead of opening it.
     */
    Intent buildScanIntent(Activity activity, boolean returnResult);
}
