/*
 * Handles a bridge call from the web page by finishing the activity it was built with. If that
 * activity has been collected or is already finishing, it replies with error 125002 instead.
 */
package app.webview.functions

import android.app.Activity
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.BridgeFunction
import java.lang.ref.WeakReference

class CloseActivityFunction(activity: Activity?) : BridgeFunction() {
    private val activityRef = WeakReference<Activity?>(activity)

    override fun handler(webView: YodaBaseWebView, nameSpace: String?, command: String?, data: String?, callbackId: String?) {
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing) {
            callbackError(webView, nameSpace, command, 125002, "current page is finished", callbackId)
            return
        }
        // No success callback is sent on this path, so the page only hears back when the close
        // fails.
        activity.finish()
    }
}
