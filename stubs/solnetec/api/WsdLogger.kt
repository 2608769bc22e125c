// Stand-in for the white-screen detector SDK's app-side logger: level methods an app overrides; the detector's tagged i/w/e calls land on info/warn/reportError.
package solnetec.api

import android.util.Log

interface WsdLogger : detector.WsdLogger {
    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    fun warn(msg: String, e: Throwable?) {
        Log.w(TAG, msg, e)
    }

    fun warnWithThrowable(msg: String, e: Throwable?) {
        Log.w(TAG, msg, e)
    }

    fun error(msg: String) {
        Log.e(TAG, msg)
    }

    fun error(msg: String, e: Throwable?) {
        Log.e(TAG, msg, e)
    }

    fun info(tag: String?, msg: String, e: Throwable?)

    fun warn(tag: String?, msg: String, e: Throwable?)

    fun reportError(tag: String?, msg: String, e: Throwable?)

    override fun i(tag: String?, msg: String, throwable: Throwable?) = info(tag, msg, throwable)

    override fun w(tag: String?, msg: String, throwable: Throwable?) = warn(tag, msg, throwable)

    override fun e(tag: String?, msg: String, throwable: Throwable?) = reportError(tag, msg, throwable)

    companion object {
        private const val TAG = "WsdLogger"
    }
}
