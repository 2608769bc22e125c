/*
 * Shows a short toast and reports it to one listener shared by all instances, tagged with this
 * instance's handler name and a cause string such as the constants below. showResourceAlert turns
 * a string resource into text and hands it to showAlert, which shows the toast first and then
 * calls the listener's onAlert with no extras.
 */
package com.kuaishou.merchant.core.mvp.toast

import androidx.annotation.StringRes
import com.kuaishou.merchant.core.App
import com.kwai.library.widget.popup.toast.ToastUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 用异常统一处理接口回调输出轻提示
 *
 * @param handler 处理器名称
 */
class ExceptionToaster(private val handler: String) {
    interface ToastListener {
        fun onAlert(handler: String, text: String, cause: String, extras: Map<String, String>?)
        fun onInfo(handler: String, text: String, cause: String, extras: Map<String, String>?)
    }

    companion object {
        const val noNetworkCause = "NoNetwork"
        const val networkErrorCause = "NetworkError"
        const val apiErrorCause = "ApiError"
        /**
         * Shared by every ExceptionToaster; while it is null, toasts still show but nothing is
         * reported.
         */
        var toastListener: ToastListener? = null
    }

    /**
     * Returns null without toasting when the application or its string is missing; otherwise it
     * returns the Unit from showAlert.
     */
    fun showResourceAlert(@StringRes resId: Int, cause: String): Unit? {
        if (PatchProxy.isSupport(ExceptionToaster::class.java)) {
            val result = PatchProxy.applyTwoRefs(resId, cause, this, ExceptionToaster::class.java, "1")
            if (result !== PatchProxyResult::class.java) {
                return result as Unit?
            }
        }

        //获取context
        return App.getInstance().application?.getString(resId)?.let {
            showAlert(it, cause)
        }
    }

    fun showAlert(text: CharSequence, cause: String) {
        if (PatchProxy.applyVoidTwoRefs(text, cause, this, ExceptionToaster::class.java, "2")) {
            return
        }

        ToastUtils.show(text)
        toastListener?.onAlert(handler, text.toString(), cause, null)
    }
}
