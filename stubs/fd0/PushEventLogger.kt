// Push SDK logging (outside code): base of its event loggers, which write each event with the shared common params to logcat (there is no log server here).
package fd0

import android.util.Log

open class PushEventLogger(private val commonParams: Map<String, String>, private val eventName: String) {

    protected fun log(tag: String, message: String, throwable: Throwable? = null, params: Map<String, Any?> = emptyMap()) {
        val line = "[$eventName] $tag: $message params=$params common=$commonParams"
        if (throwable == null) Log.i(TAG, line) else Log.e(TAG, line, throwable)
    }

    companion object {
        private const val TAG = "KwaiPushSDK"
    }
}
