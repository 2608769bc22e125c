// Bridge framework's default logger (outside code): writes the bridge's log lines to logcat.
package ae0

import android.util.Log
import bridge.log.LogDelegate

/** Used when the app hands in no logger of its own. */
class DefaultLogger : LogDelegate {
    override fun v(tag: String, msg: String, e: Throwable?) {
        Log.v(tag, msg, e)
    }

    override fun d(tag: String, msg: String, e: Throwable?) {
        Log.d(tag, msg, e)
    }

    override fun i(tag: String, msg: String, e: Throwable?) {
        Log.i(tag, msg, e)
    }

    override fun w(tag: String, msg: String, e: Throwable?) {
        Log.w(tag, msg, e)
    }

    override fun e(tag: String, msg: String, e: Throwable?) {
        Log.e(tag, msg, e)
    }
}
