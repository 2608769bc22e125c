/*
 * Shows a bottom sheet of options parsed from the page's JSON and sends the chosen option's value
 * back through the page's mCallback. handler checks the weakly held activity and validates the
 * params. It then builds a DialogBuilder with an optional title and one item per option, registers
 * click and cancel listeners, and shows the sheet through runOnUiThread. Only the early checks use
 * h with callbackId; every later reply goes through JsCallbackInvoker.
 */
package com.kuaishou.merchant.core.webview.bridge

import android.app.Activity
import android.content.DialogInterface
import app.dialog.DialogBuilder
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsBottomSheetParams
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsBottomSheetResult
import json.JsonParser
import executor.BackgroundExecutor
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.b_2
import com.velbeno.utility.TextUtils
import java.lang.ref.WeakReference

class ShowBottomSheetFunction(activity: Activity?) : b_2() {

    private val activityRef = WeakReference(activity)

    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String?,
        command: String?,
        paramsJson: String?,
        callbackId: String?
    ) {
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing) {
            h(webView, nameSpace, command, 125002, "current page is finished", callbackId)
            return
        }
        // 构造底板数据
        val params = JsonParser.fromJson(paramsJson, JsBottomSheetParams::class.java)
        // Only a null params or a null mOptions is rejected with 125007; an empty list passes this
        // check.
        if (params == null || params.mOptions == null) {
            h(webView, nameSpace, command, 125007, "params invalid", callbackId)
            return
        }
        val builder = DialogBuilder(activity)
        // The title is set as the dialog message, and only when TextUtils.k does not return true
        // for it.
        if (!TextUtils.k(params.mTitle)) {
            builder.setMessage(params.mTitle)
        }
        for (item in params.mOptions!!) {
            // mType 0 adds a plain item; any other type adds one with null as the second argument
            // and deleteColor.
            if (item.mType == 0) {
                builder.addItem(DialogBuilder.DialogItem(item.mText))
            } else {
                builder.addItem(
                    DialogBuilder.DialogItem(
                        item.mText,
                        null,
                        JsBottomSheetParams.OptionItem.deleteColor
                    )
                )
            }
        }
        // 注册数据回调
        builder.setClickListener { dialog, which -> onOptionSelected(params, webView, dialog, which) }
        builder.setCancelListener { dialog -> onSheetCancelled(webView, params, dialog) }
        // 显示底板
        activity.runOnUiThread { showSheet(builder) }
    }

    companion object {
        private fun onOptionSelected(
            params: JsBottomSheetParams,
            webView: YodaBaseWebView,
            dialog: DialogInterface,
            which: Int
        ) {
            // which indexes mOptions in the order the items were added, so 0 returns the first
            // option's mValue with code 1. An index outside the list gets a default
            // JsBottomSheetResult, which is the same reply as cancelling.
            if (which >= 0 && which < params.mOptions!!.size) {
                // 正常返回
                JsCallbackInvoker.callJsCallback(
                    webView, params.mCallback,
                    JsBottomSheetResult(1, "", params.mOptions!![which].mValue)
                )
            } else {
                JsCallbackInvoker.callJsCallback(webView, params.mCallback, JsBottomSheetResult())
            }
        }

        private fun onSheetCancelled(
            webView: YodaBaseWebView,
            params: JsBottomSheetParams,
            dialog: DialogInterface
        ) {
            JsCallbackInvoker.callJsCallback(webView, params.mCallback, JsBottomSheetResult())
        }

        private fun showSheet(builder: DialogBuilder) {
            builder.show()
        }
    }
}
