/*
 * Routes caught KRN errors to logging and crash reporting. report schedules the work when called
 * on the main thread and otherwise handles it inline. handleException always logs the error. It
 * forwards the error to the crash monitor only when logging is off and the error is not a
 * KRN-wrapped network failure.
 */
package com.kuaishou.base_rn.init.exception;

import com.kuaishou.krn.exception.KrnException;
import com.kwai.performance.stability.crash.monitor.CrashMonitor;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.model.RetrofitException;

import app.settings.AppSettings;

import thread.MainThreadExecutor;

import schedulers.SchedulerHolder;

import logging.KrnLogger;

public class KrnExceptionReporter {

    public static void report(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, (Object) null, KrnExceptionReporter.class, "1")) {
            return;
        }

        // 主线程调用时交给调度器执行
        if (MainThreadExecutor.isMainThread()) {
            // Deferred through SchedulerHolder.scheduler so that reporting and logging do not run
            // on the main thread.
            SchedulerHolder.scheduler.scheduleDirect(() -> {
                KrnExceptionReporter.handleScheduled(e);
            });
        } else {
            handleException(e);
        }
    }

    /**
     * Has no patch hook of its own; handleException still checks one.
     */
    public static void handleScheduled(Throwable e) {
        handleException(e);
    }

    public static void handleException(Throwable e) {
        if (PatchProxy.applyVoidOneRefs(e, (Object) null, KrnExceptionReporter.class, "2")) {
            return;
        }

        // 如果不是 KRN 网络异常
        if (!AppSettings.enableLog && !isKrnRetrofitError(e)) {
            KrnLogger.logMessage("KRN 异常已经主动上报!");
            CrashMonitor.handleCaughtException(e);
        }

        KrnLogger.logError("Oops!!! Krn异常", e);
    }

    public static boolean isKrnRetrofitError(Throwable e) {
        Object proxyResult = PatchProxy.applyOneRefs(e, (Object) null, KrnExceptionReporter.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return ((Boolean) proxyResult).booleanValue();
        }

        // True only for a KrnException whose direct cause is a RetrofitException; a null cause
        // gives false.
        return e instanceof KrnException && e.getCause() instanceof RetrofitException;
    }
}
