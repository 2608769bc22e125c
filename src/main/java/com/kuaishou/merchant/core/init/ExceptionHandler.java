package com.kuaishou.merchant.core.init;

import com.kwai.performance.stability.crash.monitor.CrashMonitor;

/**
 * Reports exceptions that the app caught and survived to the crash monitor.
 */
public final class ExceptionHandler {

    private ExceptionHandler() {
    }

    public static void handleException(Throwable e) {
        CrashMonitor.handleCaughtException(e);
    }
}
