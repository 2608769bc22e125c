package app.krnlog;

import app.log3.ShopCodebaseLog;

/** Log lines of the KRN host setup, under one tag. */
public final class KrnLogger {

    public static final String TAG = "KrnHost";

    private KrnLogger() {
    }

    public static void log(String message) {
        ShopCodebaseLog.info(TAG, message);
    }

    public static void logError(String message, Throwable th) {
        ShopCodebaseLog.error(TAG, message, th);
    }
}
