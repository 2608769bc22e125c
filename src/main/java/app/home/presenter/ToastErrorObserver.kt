/*
 * Shows a toast for each non-null error emitted to it: the exception message when that message is
 * non-empty, and otherwise the default_error_tips string resource. Null errors, and calls that
 * PatchProxy.applyVoidOneRefs handles, show nothing.
 */
package app.home.presenter

import androidx.lifecycle.Observer
import com.kwai.robust.PatchProxy
import com.kwai.library.widget.popup.toast.ToastUtils
import com.velbeno.utility.TextUtils
import homepage.R
import app.resource2.ResourceUtils

object ToastErrorObserver : Observer<Throwable?> {
    override fun onChanged(throwable: Throwable?) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, ToastErrorObserver::class.java, "1")) return
        if (throwable == null) {
            return
        }
        if (!TextUtils.isEmpty(throwable.message)) {
            ToastUtils.show(throwable.message!!)
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.default_error_tips))
        }
    }
}
