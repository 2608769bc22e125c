/*
 * Bridges a BackPressListener into the back-press interceptor chain of a BaseFragmentActivity.
 * registerBackCallback wraps the listener in a BackPressHandler that logs through LinkLogger and
 * then returns the listener's onBackPressed value. unregisterBackCallback removes that handler.
 * The companion holds one handler reference for the whole process, so register and unregister must
 * be paired on the same activity, and a second registration replaces the held reference.
 */
package app.back.press

import android.app.Activity
import app.link2.LinkLogger
import app.page5.BackPressHandler
import com.kuaishou.merchant.core.base.BaseFragmentActivity
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class BackPressManager {

    companion object BackPressHelper {

        private var backInterceptor: BackPressHandler? = null

        fun registerBackCallback(activity: Activity?, backCallback: BackPressListener) {
            if (PatchProxy.applyVoidTwoRefs(activity, backCallback, this, BackPressHelper::class.java, "1")) {
                return
            }

            // Null and activities of any other type are ignored, and no handler is stored for
            // them.
            if (activity is BaseFragmentActivity) {
                backInterceptor = BackPressHandler { dispatchBackPressed(backCallback) }
                activity.addBackPressInterceptor(backInterceptor)
            }
        }

        /**
         * Returns the listener's own answer unchanged.
         */
        private fun dispatchBackPressed(backCallback: BackPressListener): Boolean {
            val patchResult = PatchProxy.applyOneRefs(backCallback, null, BackPressHelper::class.java, "3")
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as Boolean
            }

            LinkLogger.logInfo("onBackPressed")
            return backCallback.onBackPressed()
        }

        fun unregisterBackCallback(activity: Activity?) {
            if (PatchProxy.applyVoidOneRefs(activity, this, BackPressHelper::class.java, "2")) {
                return
            }

            // A no-op when nothing was registered; the held reference is cleared afterwards.
            if (activity is BaseFragmentActivity) {
                if (backInterceptor != null) {
                    activity.removeBackPressInterceptor(backInterceptor)
                    backInterceptor = null
                }
            }
        }
    }
}
