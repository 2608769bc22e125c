/*
 * Lets a page set a title-bar button at the position fixed when this function is built, and bind
 * the button's click to a JS callback. handler parses paramsJson and converts it using positionId.
 * Then, on MainThreadExecutor, bindButtonClick applies the button through TitleBarHelper and
 * attaches a listener to the view found by that position.
 */
package com.kuaishou.merchant.core.webview.bridge

import android.view.View
import titlebar.TitleBarHelper
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsPageButtonParams
import json.JsonParser
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.b_2
import com.kwai.yoda.model.ButtonParams
import uiutils.MainThreadExecutor

class SetPageButtonFunction(private val positionId: ButtonParams.PositionId) : b_2() {

    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String,
        command: String,
        paramsJson: String,
        callbackId: String
    ) {
        var params = JsonParser.fromJson(paramsJson, JsPageButtonParams::class.java)
        var param = params.toButtonParams(positionId)
        MainThreadExecutor.runOnMainThread {
            bindButtonClick(webView, param, this@SetPageButtonFunction, params)
        }
    }

    companion object {
        private fun bindButtonClick(
            webView: YodaBaseWebView, buttonParams: ButtonParams,
            function: SetPageButtonFunction,
            params: JsPageButtonParams
        ) {
            TitleBarHelper.setButton(webView, buttonParams)
            var titleRoot = webView.managerProvider.b().c()
            // If the title root has no view with mPositionId, the button is still set but no click
            // listener is attached.
            var child = titleRoot.findViewById<View>(function.positionId.mPositionId)
            child?.setOnClickListener { onButtonClicked(webView, params, it) }
        }

        private fun onButtonClicked(
            webView: YodaBaseWebView,
            params: JsPageButtonParams,
            it: View?
        ) {
            // mOnClick is invoked with null data, and the clicked view is not used.
            JsCallbackInvoker.callJsCallback(webView, params.mOnClick, null)
        }
    }
}
