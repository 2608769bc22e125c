/*
 * Asks for fine location on behalf of a web page, then runs a location check and turns its outcome
 * into a reply to the page. handler checks the weakly held activity and switches to
 * MainThreadExecutor. checkLocationPermission shows a rationale for ACCESS_FINE_LOCATION; its
 * accept path runs fetchLocation and its reject path runs onLocationDenied. fetchLocation
 * subscribes LocationResultConsumer to LocationChecker.checkLocation, and reportSuccess and
 * reportError hand the outcome to the inherited i and h.
 */
package com.kuaishou.merchant.core.webview.bridge

import android.app.Activity
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.b_2
import com.kuaishou.merchant.core.webview.bridge.util.LocationChecker
import uiutils.MainThreadExecutor
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import location.LocationCheckResult
import permission.PermissionRequester

class RequestLocationPermissionFunction(activity: Activity?) : b_2() {

    private val activityRef: WeakReference<Activity?> = WeakReference(activity)

    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        paramsJson: String?,
        callbackId: String?
    ) {
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing()) {
            h(webView, nameSpace, command, 125002, "current page is finished", callbackId)
            return
        }
        MainThreadExecutor.runOnMainThread {
            checkLocationPermission(activity, this@RequestLocationPermissionFunction, webView, nameSpace, command, callbackId)
        }
    }

    companion object {
        const val name = "RequestLocationPermissionFunction"

        private fun checkLocationPermission(
            activity: Activity,
            function: RequestLocationPermissionFunction,
            webView: YodaBaseWebView,
            nameSpace: String?,
            command: String?,
            callbackId: String?
        ) {
            // No granted-permission check comes first here, so what appears is decided inside
            // PermissionRequester.showRationale.
            PermissionRequester.showRationale(activity, { fetchLocation(activity, function, webView, nameSpace, command, callbackId) }, { onLocationDenied(function, webView, nameSpace, command, callbackId) }, android.Manifest.permission.ACCESS_FINE_LOCATION)
        }

        /**
         * checkLocation gets null as its second argument. If the throwable has no message, an
         * empty string is sent instead, so the page gets 125002 with "" rather than null.
         */
        private fun fetchLocation(
            activity: Activity,
            function: RequestLocationPermissionFunction,
            webView: YodaBaseWebView,
            nameSpace: String?,
            command: String?,
            callbackId: String?
        ) {
            // An error from checkLocation is passed to the page with code 125002.
            LocationChecker.checkLocation(activity, null).subscribe(LocationResultConsumer(function, webView, nameSpace, command, callbackId), Consumer<Throwable> { e -> reportError(function, webView, nameSpace, command, 125002, e?.message ?: "", callbackId) })
        }

        private fun onLocationDenied(
            function: RequestLocationPermissionFunction,
            webView: YodaBaseWebView,
            nameSpace: String?,
            command: String?,
            callbackId: String?
        ) {
            // Denial sends 125003 with an empty message, while the audio function sends
            // "permission denied" for the same code.
            function.h(webView, nameSpace, command, 125003, "", callbackId)
        }

        private fun reportSuccess(
            function: RequestLocationPermissionFunction,
            webView: YodaBaseWebView,
            nameSpace: String?,
            command: String?,
            callbackId: String?
        ) {
            function.i(webView, nameSpace, command, callbackId)
        }

        private fun reportError(
            function: RequestLocationPermissionFunction,
            webView: YodaBaseWebView,
            nameSpace: String?,
            command: String?,
            code: Int,
            message: String?,
            callbackId: String?
        ) {
            function.h(webView, nameSpace, command, code, message, callbackId)
        }
    }

    /**
     * Keeps the call's routing arguments so the reply can target the same callbackId after the
     * stream emits.
     */
    private class LocationResultConsumer(
        private val function: RequestLocationPermissionFunction,
        private val webView: YodaBaseWebView,
        private val nameSpace: String?,
        private val command: String?,
        private val callbackId: String?
    ) : Consumer<LocationCheckResult> {
        /**
         * Any code other than 1 is forwarded unchanged as the error code with an empty message;
         * for example, a result with code 3 reaches h as code 3. A null result sends no reply.
         */
        override fun accept(result: LocationCheckResult?) {
            // code 1 means the location check passed
            if (result != null && result.code == 1) {
                reportSuccess(function, webView, nameSpace, command, callbackId)
            } else if (result != null) {
                reportError(function, webView, nameSpace, command, result.code, "", callbackId)
            }
        }
    }
}
