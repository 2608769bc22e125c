/*
 * Turns each non-null Throwable posted to an observed LiveData into a toast, showing its message
 * when that has text and a default error string otherwise; null values are ignored.
 */
package app.home.presenter

import androidx.lifecycle.Observer
import com.kwai.library.widget.popup.toast.ToastUtils
import com.velbeno.utility.TextUtils
import app.resource2.ResourceUtils
import res.R

/**
 * 错误信息统一处理单例
 */
object ErrorToastObserver : Observer<Throwable?> {
    override fun onChanged(throwable: Throwable?) {
        if (throwable == null) {
            return
        }
        if (!TextUtils.isEmpty(throwable.message)) {
            ToastUtils.show(throwable.message!!)
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.default_error_message))
        }
    }
}
