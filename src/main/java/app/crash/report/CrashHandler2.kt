/*
 * Wraps the default uncaught-exception handler that was set when this object was built: a crash is
 * first passed to CrashMonitor as a Java CRASH message, then forwarded to that earlier handler.
 */
package app.crash.report

import com.kwai.performance.monitor.base.MonitorBuildConfig
import com.kwai.performance.stability.crash.monitor.CrashMonitor
import com.kwai.performance.stability.crash.monitor.internal.ExceptionHandler
import com.kwai.performance.stability.crash.monitor.message.JavaExceptionMessage

class CrashHandler2 : Thread.UncaughtExceptionHandler {
    /**
     * Captured at construction; when it is null, nothing is forwarded.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    @Volatile
    private var handlingCrash = false

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        // A second exception raised while one is being handled returns at once and is not
        // forwarded.
        if (handlingCrash) {
            return
        }
        try {
            handlingCrash = true
            CrashMonitor.handleException(
                    ex,
                    JavaExceptionMessage(),
                    ExceptionHandler.ExceptionType.CRASH
            )
        } catch (e2: Throwable) {
            // In debug builds a failure inside the monitor is rethrown, but the finally block
            // still forwards the original exception first.
            if (MonitorBuildConfig.isDebug()) {
                throw e2
            }
        } finally {
            defaultHandler?.uncaughtException(thread, ex)
        }
    }
}
