/*
 * Handles bridge calls for a container: the one recognised function, useUpdateOpt, turns on the
 * container's reportEnabled flag, and every call returns null.
 */
package app.zalnedex

import androidx.annotation.RestrictTo
import com.kuaishou.render.engine.tk.MerchantTkContainer
import jsbridge.ContinuationCallback
import jsbridge.JsBridgeHandler

@RestrictTo(RestrictTo.Scope.LIBRARY)
class MerchantTkBridge(val container: MerchantTkContainer) : JsBridgeHandler {

    override fun invoke(functionName: String, arg: String?, callback: ContinuationCallback?): Any? {
        when (functionName) {
            "useUpdateOpt" -> {
                container.reportEnabled = true
            }
        }
        return null
    }
}
