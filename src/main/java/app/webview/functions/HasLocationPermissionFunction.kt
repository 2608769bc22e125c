/*
 * Reports to the page whether the hosting activity currently holds location permission. It answers
 * through the success or error callback rather than through a result payload.
 */
package app.webview.functions

import android.app.Activity
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.BridgeFunction
import app.webview5.LocationPermissionUtil
import java.lang.ref.WeakReference

class HasLocationPermissionFunction(activity: Activity?) : BridgeFunction() {
    private val activityRef = WeakReference<Activity?>(activity)

    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        params: String?,
        callbackId: String?
    ) {
        val activity = activityRef.get()
        // The permission check needs a live activity, so a collected or finishing one gets error
        // 125002 instead.
        if (activity == null || activity.isFinishing) {
            callbackError(webView, nameSpace, command, 125002, "current page is finished", callbackId)
            return
        }
        if (LocationPermissionUtil.hasLocationPermission(activity)) {
            callbackSuccess(webView, nameSpace, command, callbackId)
        } else {
            // A missing permission comes back as error -1 with an empty message, which the page
            // must read as "not granted".
            callbackError(webView, nameSpace, command, -1, "", callbackId)
        }
    }

    companion object {
        const val TAG = "HasLocationPermissionFunction"
    }
}
