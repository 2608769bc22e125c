/*
 * Shows a native picker for a web page and sends the chosen rows back to JavaScript. handler
 * parses JsShowPickerParams and rejects input without data. Otherwise it posts showPicker to the
 * main thread. showPicker checks the weakly held activity and opens a JsPickerView with a
 * PickerListener, which keeps the call's identifiers and params. On selection the listener turns
 * the selected indices into SelectPickerData and sends them to params.mCallback; on cancel it
 * reports code 125012 through replyError.
 */
package com.kuaishou.merchant.core.webview.bridge

import android.app.Activity
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsShowPickerParams
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsShowPickerResult
import com.kuaishou.merchant.core.webview.bridge.view.JsPickerView
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.b_2
import uiutils.MainThreadExecutor
import json.JsonParser
import java.lang.ref.WeakReference

/**
 * 展示一个选择控件，供用户做选择
 *
 */
class ShowPickerFunction(activity: Activity?) : b_2() {

    private val activityRef: WeakReference<Activity> = WeakReference(activity)

    class PickerListener(
        private val function: ShowPickerFunction,
        private val view: YodaBaseWebView,
        private val callbackId: String?,
        private val callbackName: String?,
        private val extra: String?,
        private val params: JsShowPickerParams,
    ) : JsPickerView.OptionsSelectListener {
        // Each of the three indices is the selected row of one column.
        override fun onOptionsSelect(options1: Int, options2: Int, options3: Int) {
            // The !! relies on handler having rejected a null mDatas before the picker was shown.
            val items = params.mParam!!.mDatas!!
            val datas = ArrayList<JsShowPickerResult.SelectPickerData>()
            // Flat mode: items[i] is column i, so the loop stops at whichever is smaller, mColumn
            // or items.size. E.g. options1=1, options2=0 gives [items[0][1], items[1][0]]. An
            // out-of-range index, or any column past the third, still adds an empty entry.
            if (!params.mParam!!.mGroup) {
                for (i in 0 until params.mParam!!.mColumn) {
                    if (i >= items.size) {
                        break
                    }

                    val data = JsShowPickerResult.SelectPickerData()
                    if (i == 0 && options1 < items[i].size) {
                        data.mValue = items[i][options1].mValue
                        data.mText = items[i][options1].mItemText
                    } else if (i == 1 && options2 < items[i].size) {
                        data.mValue = items[i][options2].mValue
                        data.mText = items[i][options2].mItemText
                    } else if (i == 2 && options3 < items[i].size) {
                        data.mValue = items[i][options3].mValue
                        data.mText = items[i][options3].mItemText
                    }
                    datas.add(data)
                }
            } else {
                // Grouped mode: every column comes from the tree under items[0]. Indices must be
                // in range and subgroups present, or the indexing and !! throw. The else branch
                // ends the loop after the third column.
                var i = 0
                while (i < params.mParam!!.mColumn) {
                    var item: JsShowPickerParams.PickerItem? = null
                    // 分组数据的下级列都挂在第一列的子分组里
                    when (i) {
                        0 -> {
                            item = items[0][options1]
                        }
                        1 -> {
                            item = items[0][options1].mSubGroup!![options2]
                        }
                        2 -> {
                            item = items[0][options1].mSubGroup!![options2].mSubGroup!![options3]
                        }
                        else -> break
                    }
                    if (item != null) {
                        val data = JsShowPickerResult.SelectPickerData()
                        data.mValue = item.mValue
                        data.mText = item.mItemText
                        datas.add(data)
                    }
                    i++
                }
            }

            // 返回用户选择结果
            JsCallbackInvoker.callJsCallback(view, params.mCallback, JsShowPickerResult(datas))
        }

        // Cancel sends an error to the web page instead of the picker result.
        override fun onCancel() {
            // 已取消
            replyError(
                function,
                view,
                callbackId,
                callbackName,
                125012,
                "user cancelled",
                extra
            )
        }
    }

    override fun handler(
        webView: YodaBaseWebView,
        callbackId: String?,
        callbackName: String?,
        paramsJson: String?,
        extra: String?
    ) {
        // 解析入参 构建弹窗
        val params = JsonParser.fromJson(paramsJson, JsShowPickerParams::class.java)
        // Covers an unparsable or null params, a missing mParam and missing data alike.
        if (params?.mParam?.mDatas == null) {
            h(
                webView, callbackId, callbackName,
                125007, "params invalid", extra
            )
            return
        }

        // 显示弹窗
        MainThreadExecutor.runOnMainThread {
            // Runs later on the main thread, so the page check happens in showPicker, not here.
            showPicker(this, webView, callbackId, callbackName, extra, params)
        }
    }

    companion object {
        /**
         * Lets the static listener and helper code send an error through the instance's h.
         */
        private fun replyError(
            function: ShowPickerFunction,
            view: YodaBaseWebView,
            callbackId: String?,
            callbackName: String?,
            errorCode: Int,
            errorMessage: String?,
            extra: String?
        ) {
            function.h(
                view,
                callbackId,
                callbackName,
                errorCode,
                errorMessage,
                extra
            )
        }

        private fun showPicker(
            function: ShowPickerFunction,
            view: YodaBaseWebView,
            callbackId: String?,
            callbackName: String?,
            extra: String?,
            params: JsShowPickerParams
        ) {
            // The page may have finished between handler and this main-thread run.
            val activity = function.activityRef.get()
            if (activity == null || activity.isFinishing) {
                replyError(
                    function,
                    view,
                    callbackId,
                    callbackName,
                    125002,
                    "current page is finished",
                    extra
                )
                return
            }

            // The listener carries this call's identifiers and params, so the result or cancel
            // reaches the request that opened this picker.
            val dialogPicker = JsPickerView(
                PickerListener(
                    function,
                    view,
                    callbackId,
                    callbackName,
                    extra,
                    params
                )
            )
            dialogPicker.show(activity, params)
        }
    }
}
