/*
 * Opens a URL from the page by firing an ACTION_VIEW intent from the hosting activity. Checks run
 * in a fixed order: the activity must be alive (else 125002), then the parameters must parse with
 * a non-empty url (else 125007). Only after both pass is the intent started.
 */
package app.webview.functions

import android.app.Activity
import android.content.Intent
import com.kuaishou.merchant.core.webview.bridge.JsBrowserParams
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.BridgeFunction
import com.velbeno.utility.TextUtils
import util.UriParamUtils
import java.lang.ref.WeakReference
import json.JsonUtils

class OpenBrowserFunction(activity: Activity?) : BridgeFunction() {
    private val activityRef = WeakReference<Activity?>(activity)

    override fun handler(webView: YodaBaseWebView, nameSpace: String?, command: String?, paramsStr: String?, callbackId: String?) {
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing) {
            callbackError(webView, nameSpace, command, 125002, "current page is finished", callbackId)
            return
        }


        val params = JsonUtils.fromJson(paramsStr, JsBrowserParams::class.java)

        if (params == null || TextUtils.isEmpty(params.url)) {
            callbackError(webView, nameSpace, command, 125007, "illegal argument!", callbackId)
            return
        }

        // Any exception from parsing the URI or starting the activity, such as when no app can
        // handle the intent, becomes error 125007 with its own message rather than escaping the
        // handler.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, UriParamUtils.parseUri(params.url)))
            callbackSuccess(webView, nameSpace, command, callbackId)
        } catch (e: Exception) {
            callbackError(webView, nameSpace, command, 125007, "openBrowser error!", callbackId)
        }

    }
}
