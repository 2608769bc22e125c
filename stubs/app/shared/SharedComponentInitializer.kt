// Stand-in for the shared-component SDK setup: sets up the shared popup and toast components on
// the application, shows toasts in the activity on top, and records that it was initialised.
package app.shared

import com.kuaishou.merchant.core.App
import com.kwai.library.widget.popup.toast.KSToast
import com.kwai.library.widget.popup.toast.PendingToast
import popup.toast.PopupInitializer

object SharedComponentInitializer {

    @Volatile
    var initialized: Boolean = false
        private set

    fun init() {
        App.instance.application?.let { PopupInitializer.initPopups(it) }
        if (!initialized) {
            // a toast shows in the activity on top, as KSToast.showToast expects of its builder
            KSToast.pendingToasts.add(PendingToast { chain ->
                val builder = chain.builder
                if (builder.activity == null) {
                    App.instance.getCurrentActivity()?.let { builder.setActivity(it) }
                }
                chain.proceed(builder)
            })
        }
        initialized = true
    }
}
