// Stand-in for the shared-component SDK setup: sets up the shared popup and toast components on
// the application and records that it was initialised.
package app.shared

import com.kuaishou.merchant.core.App
import popup.toast.PopupInitializer

object SharedComponentInitializer {

    @Volatile
    var initialized: Boolean = false
        private set

    fun init() {
        App.instance.application?.let { PopupInitializer.initPopups(it) }
        initialized = true
    }
}
