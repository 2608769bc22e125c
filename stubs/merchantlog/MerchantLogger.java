// Merchant page log helper (outside code): writes the merchant pages' log lines to logcat.
package merchantlog;

import android.util.Log;

public final class MerchantLogger {
    private MerchantLogger() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
