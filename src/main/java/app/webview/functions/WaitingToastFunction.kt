/*
 * Always rejects the call. After the usual live-activity check, it replies with error 125012 and a
 * fixed message, and shows a toast with similar text.
 */
package app.webview.functions

import android.app.Activity
import com.kwai.library.widget.popup.toast.ToastUtils
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.BridgeFunction
import java.lang.ref.WeakReference

class WaitingToastFunction(activity: Activity?) : BridgeFunction() {
    private val activityRef = WeakReference<Activity?>(activity)

    override fun handler(webView: YodaBaseWebView, nameSpace: String?, command: String?, data: String?, callbackId: String?) {
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing) {
            callbackError(webView, nameSpace, command, 125002, "current page is finished", callbackId)
            return
        }
        // The error reply is sent before the toast is shown, so the page already has its answer if
        // showing the toast throws.
        callbackError(webView, nameSpace, command, 125012, "敬请期待", callbackId)
        ToastUtils.show("敬请期待！")
    }

}
