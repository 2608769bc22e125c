// Merchant page error log helper (outside code): writes the merchant pages' error lines to logcat.
package merchantlog;

import android.util.Log;

public final class MerchantErrorLogger {
    private MerchantErrorLogger() {
    }

    public static void log(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
