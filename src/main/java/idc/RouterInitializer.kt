/*
 * Starts the shared RouterHelper instance from init. When PatchProxy handles the call, init
 * returns before starting it, and the application is used only for that check.
 */
package idc

import android.app.Application
import com.kuaishou.merchant.core.router.RouterHelper
import com.kwai.robust.PatchProxy

class RouterInitializer {
    fun init(application: Application) {
        if (PatchProxy.applyVoidOneRefs(
                application,
                this,
                RouterInitializer::class.java,
                "1"
            )
        ) {
            return
        }

        RouterHelper.instance.start()
    }
}
