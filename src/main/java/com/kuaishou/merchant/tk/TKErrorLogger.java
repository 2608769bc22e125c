/*
 * Sends three kinds of dynamic-UI failure to the shop's code-base error log under one tag. Each
 * kind has its own message prefix so it can be told apart in the log.
 */
package com.kuaishou.merchant.tk;

import app.errorreport.BundleErrorInfo;
import app.errorreport.ContainerErrorInfo;
import app.log3.ShopCodebaseLog;

/** Writes dynamic-UI errors (script, native, container load) to the shop's code-base log, as JSON. */
public final class TKErrorLogger {
    private static final String TAG = "TKErrorLogger";

    private TKErrorLogger() {
    }

    public static void logJsError(BundleErrorInfo info) {
        // The info object is joined to the prefix as a string, so its toString decides what the
        // entry shows.
        ShopCodebaseLog.errorWithCodebase(ShopCodebaseLog.codebase, TAG, "tk js error: " + info);
    }

    public static void logNativeError(BundleErrorInfo info) {
        ShopCodebaseLog.errorWithCodebase(ShopCodebaseLog.codebase, TAG, "tk native error: " + info);
    }

    public static void logLoadError(ContainerErrorInfo info) {
        ShopCodebaseLog.errorWithCodebase(ShopCodebaseLog.codebase, TAG, "tk load error: " + info);
    }
}
