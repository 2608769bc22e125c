/*
 * Lets a web page show a native dialog with up to three buttons and run each button's actions when
 * it is clicked. handler parses the JSON into JsDialogParams and collects the buttons that are
 * present into the shared buttons list. It builds a DialogHandle.Builder: an item dialog when all
 * three buttons exist, otherwise an alert dialog. The dialog is shown through BackgroundExecutor.
 * Each click first refills buttons from a copy taken for that dialog, then picks a listener by
 * position. The listener routes each action to JsCallbackInvoker, webView.loadUrl or ActionRouter.
 */
package com.kuaishou.merchant.core.webview.bridge

import android.app.Activity
import android.view.View
import com.kuaishou.merchant.core.webview.bridge.jsmodel.ActionType
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsDialogParams
import com.kwai.library.widget.popup.dialog.DefaultDialogs
import com.kwai.library.widget.popup.dialog.DialogHandle
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.b_2
import com.velbeno.utility.TextUtils
import com.kwai.library.widget.popup.dialog.DialogHandle.OnClickListener
import executor.BackgroundExecutor
import json.JsonParser
import pelmeto.ActionRouter
import java.lang.ref.WeakReference

/**
 * 展示弹窗
 */
class ShowDialogFunction(
    private val webView: YodaBaseWebView,
    activity: Activity?,
) : b_2() {

    /**
     * Weak so this function does not keep the page alive; handler stops early when the page is
     * gone or finishing.
     */
    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    /**
     * Present buttons in positive, neutral, negative order with absent ones skipped, so an index
     * means position among present buttons, not role; e.g. positive plus negative gives buttons[1]
     * = negative.
     */
    private val buttons = ArrayList<JsDialogParams.DialogButton>(3)

    /**
     * Overwritten on every handler call.
     */
    private var callbackId: String? = null
    private var callbackName: String? = null

    /**
     * Reads buttons[0] at click time; each action is handled on its own, and return@forEach skips
     * only that action.
     */
    private val positiveListener = OnClickListener { _, _ ->
        val actions = buttons[0].mActions ?: return@OnClickListener
        actions.forEach { action ->
            if (TextUtils.k(action.mUrl)) {
                return@forEach
            }

            val actionType = action.mActionType ?: return@forEach
            if (actionType == ActionType.JS_CALLBACK) { // js回调
                if (!TextUtils.k(action.mUrl)) {
                    JsCallbackInvoker.callJsCallback(webView, action.mUrl, "")
                }
            } else if (actionType == ActionType.WEB) { // 打开H5页面
                webView.loadUrl(action.mUrl)
            } else { // 其他动作由ActionExecutor执行
                ActionRouter.handleAction(activity, action, null)
            }
        }
    }

    /**
     * Same routing as positiveListener, but for buttons[1], the second present button.
     */
    private val neutralListener = OnClickListener { _, _ ->
        val actions = buttons[1].mActions ?: return@OnClickListener
        actions.forEach { action ->
            if (TextUtils.k(action.mUrl)) {
                return@forEach
            }

            val actionType = action.mActionType ?: return@forEach
            if (actionType == ActionType.JS_CALLBACK) { // js回调
                if (!TextUtils.k(action.mUrl)) {
                    JsCallbackInvoker.callJsCallback(webView, action.mUrl, "")
                }
            } else if (actionType == ActionType.WEB) { // 打开H5页面
                webView.loadUrl(action.mUrl)
            } else { // 其他动作由ActionExecutor执行
                ActionRouter.handleAction(activity, action, null)
            }
        }
    }

    /**
     * Same routing for buttons[2], reached only through the three-button item dialog.
     */
    private val negativeListener: OnClickListener = OnClickListener { _, _ ->
        val actions = buttons[2].mActions ?: return@OnClickListener
        actions.forEach { action ->
            if (TextUtils.k(action.mUrl)) {
                return@forEach
            }

            val actionType = action.mActionType ?: return@forEach
            if (actionType == ActionType.JS_CALLBACK) { // js回调
                if (!TextUtils.k(action.mUrl)) {
                    JsCallbackInvoker.callJsCallback(webView, action.mUrl, "")
                }
            } else if (actionType == ActionType.WEB) { // 打开H5页面
                webView.loadUrl(action.mUrl)
            } else { // 其他动作由ActionExecutor执行
                ActionRouter.handleAction(activity, action, null)
            }
        }
    }

    override fun handler(
        webView: YodaBaseWebView,
        callbackId: String?,
        callbackName: String?,
        paramsJson: String?,
        extra: String?
    ) {
        // 当前所属页面已销毁
        val activity = activityRef.get()
        if (activity == null || activity.isFinishing) {
            h(
                webView,
                callbackId,
                callbackName,
                125002,
                "current page is finished",
                extra
            )
            return
        }

        // Clears the previous call's buttons so the new dialog's indices start at 0.
        buttons.clear()

        this.callbackId = callbackId
        this.callbackName = callbackName

        // 解析入参
        val params = JsonParser.fromJson(paramsJson, JsDialogParams::class.java)

        // 构建Dialog
        val builder = DialogHandle.Builder(activity)
        builder.B0(params.mTitle).m0(params.mContent)
        params.mPositiveButton?.let { buttons.add(it) }
        params.mNeutralButton?.let { buttons.add(it) }
        params.mNegativeButton?.let { buttons.add(it) }
        // Each dialog's own snapshot; the click lambdas restore buttons from it because a later
        // handler call may have replaced the shared list meanwhile.
        val dialogButtons = ArrayList(buttons)

        // The size is 3 only when all three params are non-null, so reading their mText directly
        // here depends on this check.
        if (buttons.size == 3) {
            builder.t0(
                params.mPositiveButton.mText,
                params.mNeutralButton.mText,
                params.mNegativeButton.mText
            ).y0(0)
                .r0 { dialog, v, itemIndex ->
                    buttons.clear()
                    buttons.addAll(dialogButtons)
                    onThreeButtonClick(
                        dialog,
                        v,
                        itemIndex
                    )
                }

            BackgroundExecutor.execute {
                showThreeButtonDialog(builder)
            }
        } else {
            // With two buttons the first and second present ones fill the two slots, e.g. neutral
            // plus negative gives neutral as positiveText; with none, neither setter is called.
            var positiveText: String? = null
            var negativeText: String? = null
            if (buttons.size == 2) {
                positiveText = buttons[0].mText
                negativeText = buttons[1].mText
            } else if (buttons.size == 1) {
                positiveText = buttons[0].mText
            }
            if (positiveText != null) {
                builder.x0(positiveText)
            }
            if (negativeText != null) {
                builder.v0(negativeText)
            }
            // The first slot dispatches to buttons[0] and the second slot to buttons[1] via
            // neutralListener, whichever role that button had.
            builder.g0 { dialog, v ->
                buttons.clear()
                buttons.addAll(dialogButtons)
                onFirstButtonClick(dialog, v)
            }
                .f0 { dialog, v ->
                    buttons.clear()
                    buttons.addAll(dialogButtons)
                    onSecondButtonClick(dialog, v)
                }

            // 显示弹窗
            BackgroundExecutor.execute {
                showTwoButtonDialog(builder)
            }
        }

        // Runs on every path past the activity check, before any click happens.
        i(webView, callbackId, callbackName, extra)
    }

    /**
     * Item indices 0, 1 and 2 map to the three listeners; other indices are ignored, and a null
     * view throws at the !!.
     */
    private fun onThreeButtonClick(dialog: DialogHandle, v: View?, itemIndex: Int) {
        if (itemIndex == 0) {
            positiveListener.onClick(dialog, v!!)
        } else if (itemIndex == 1) {
            neutralListener.onClick(dialog, v!!)
        } else if (itemIndex == 2) {
            negativeListener.onClick(dialog, v!!)
        }
    }

    private fun onFirstButtonClick(dialog: DialogHandle, v: View) {
        positiveListener.onClick(dialog, v)
    }

    // 第二个按钮对应列表中的第二项
    private fun onSecondButtonClick(dialog: DialogHandle, v: View) {
        neutralListener.onClick(dialog, v)
    }

    /**
     * Static helpers that only choose which DefaultDialogs call shows the configured builder.
     */
    companion object {
        private fun showThreeButtonDialog(builder: DialogHandle.Builder) {
            DefaultDialogs.showItemDialog(builder)
        }

        private fun showTwoButtonDialog(builder: DialogHandle.Builder) {
            DefaultDialogs.showAlertDialog(builder)
        }
    }
}
