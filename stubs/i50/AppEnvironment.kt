// Outside code (preload SDK environment): the application, the top activity and a log sink.
package i50

import android.app.Activity
import android.content.Context
import android.util.Log
import com.kuaishou.merchant.core.App
import merchant.preload.PreloadLogger

object AppEnvironment {
    private val logger = object : PreloadLogger {
        override fun i(tag: String?, msg: String) {
            Log.i(tag, msg)
        }

        override fun e(tag: String?, msg: String?, tr: Throwable?) {
            Log.e(tag, msg, tr)
        }
    }

    @JvmStatic
    fun appContext(): Context = App.requireInstance().getAppContext()

    /** The newest activity not yet destroyed, or null. */
    @JvmStatic
    fun currentActivity(): Activity? = App.requireInstance().getCurrentActivity()

    @JvmStatic
    fun logger(): PreloadLogger = logger
}
