/*
 * Static logging helpers that write under the MERCHANT_APP tag through MyLog, info at debug level
 * and error at error level. An Exception thrown inside MyLog is caught and reported with Log.e, so
 * logging does not interrupt the caller.
 */
package app.cache5;

import com.kwai.chat.components.mylogger.MyLog;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.Log;

public class MerchantLog {
    public static final String TAG = "MERCHANT_APP";

    public static void info(String content) {
        if (PatchProxy.applyVoidOneRefs(content, (Object) null, MerchantLog.class, "1")) {
            return;
        }
        try {
            MyLog.d(TAG, content);
        } catch (Exception e) {
            Log.e(TAG, "IMLog", e);
        }
    }

    public static void error(String msg, Throwable throwable) {
        if (PatchProxy.applyVoidTwoRefs(msg, throwable, (Object) null, MerchantLog.class, "3")) {
            return;
        }
        try {
            MyLog.e(TAG, msg, throwable);
        } catch (Exception e) {
            Log.e(TAG, "IMLog", e);
        }
    }

    public static void error(String msg) {
        // Delegates with a null throwable, so this form goes through the same PatchProxy check and
        // exception guard.
        error(msg, null);
    }
}
