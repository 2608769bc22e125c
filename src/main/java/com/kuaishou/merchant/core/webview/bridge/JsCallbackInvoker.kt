/*
 * Builds and runs JavaScript calls back into a page. callJsCallback checks the callback name,
 * picks an encoding by the value's type, and formats "javascript:name(arg)" or
 * "javascript:name()". It then evaluates that on the main thread. callJsWithParams and
 * sendCallbackData instead serialize to JSON, pass the data to the web view's bridge and add a
 * session log entry.
 */
package com.kuaishou.merchant.core.webview.bridge

import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsSelectImageResult
import com.kuaishou.webkit.WebView
import com.kwai.yoda.bridge.YodaBaseWebView
import yoda.bridge.InvokeContext
import org.json.JSONObject
import threads.MainThreadExecutor
import utils.JsonUtils
import utils.StringFormats

object JsCallbackInvoker {
    const val JS_CALLBACK0_FORMAT = "javascript:%s()"
    const val JS_CALLBACK1_FORMAT = "javascript:%s(%s)"

    /**
     * Accepts dotted identifier paths such as "app.bridge.done" or "$cb_1". Parentheses, quotes or
     * spaces fail the match, so the name cannot carry extra script text.
     */
    private val CALLBACK_NAME_PATTERN =
        Regex("^[\\p{L}_$][\\p{L}\\p{N}_$]*(\\.[\\p{L}_$][\\p{L}\\p{N}_$]*)*$")

    private fun isValidCallbackName(callback: String?): Boolean {
        // A null or empty name passes this check and is then formatted with an empty name.
        return callback.isNullOrEmpty() || CALLBACK_NAME_PATTERN.matches(callback)
    }

    @JvmStatic
    fun callJsWithParams(
        webview: YodaBaseWebView,
        callback: String?,
        param: Any,
        functionId: Long,
        nameSpace: String?,
        command: String?
    ) {
        val json = JsonUtils.toJson(param)
        sendCallbackData(webview, callback, json, functionId, nameSpace, command)
    }

    @JvmStatic
    fun sendCallbackData(
        webView: YodaBaseWebView,
        callbackId: String?,
        data: String,
        functionId: Long,
        nameSpace: String?,
        command: String?
    ) {
        webView.javascriptBridge.I(callbackId, data)
        // Logged with the given functionId, and with empty strings for a null nameSpace or
        // command.
        webView.sessionLogger.I(
            InvokeContext.create(nameSpace ?: "", command ?: "", "", "", functionId),
            1, null, null
        )
    }

    @JvmStatic
    fun evaluateJsOnMain(webView: WebView, js: String?) {
        MainThreadExecutor.runOnMain { evaluateJs(webView, js) }
    }

    private fun evaluateJs(webView: WebView, js: String?) {
        webView.evaluateJavascript(js, null)
    }

    @JvmStatic
    fun callJsCallback(webView: WebView, callback: String?, param: Any?) {
        if (!isValidCallbackName(callback)) {
            return
        }
        when (param) {
            is CharSequence, is Number -> {
                val json = JSONObject.quote(param.toString())
                evaluateJsOnMain(webView, buildCallback1Js(callback, json))
            }
            is JsSelectImageResult -> {
                // This type is inserted as raw JSON, so the page receives an object.
                val json: String = JsonUtils.toJson(param)
                evaluateJsOnMain(webView, buildCallback1Js(callback, json))
            }
            null -> {
                evaluateJsOnMain(webView, buildCallback0Js(callback))
            }
            else -> {
                // Other objects are serialized and then quoted, so the page receives JSON text
                // that it must parse itself.
                val json =
                    JSONObject.quote(JsonUtils.toJson(param))
                evaluateJsOnMain(
                    webView,
                    buildCallback1Js(callback, json)
                )
            }
        }
    }

    @JvmStatic
    fun buildCallback0Js(callback: String?): String {
        return StringFormats.format(JS_CALLBACK0_FORMAT, callback ?: "")
    }

    @JvmStatic
    fun buildCallback1Js(callback: String?, param: String): String {
        return StringFormats.format(JS_CALLBACK1_FORMAT, callback ?: "", param)
    }
}
