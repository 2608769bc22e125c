/*
 * Sends messages to KrnLog under the KrnReactInstance tag, with no throwable attached.
 */
package app.util3

import com.kuaishou.krn.instance.JsFramework
import com.kwai.robust.PatchProxy
import logging.KrnLog

object KrnLogger {

    const val TAG = "KrnReactInstance"

    fun logWithFramework(jsFramework: JsFramework, msg: String) {
        if (PatchProxy.applyVoidTwoRefs(jsFramework, msg, this, KrnLogger::class.java, "2")) return

        // For example, msg "ready" is logged as "[<framework>] ==> ready", with the framework
        // shown in its string form.
        log("[$jsFramework] ==> $msg")
    }

    fun log(msg: String) {
        if (PatchProxy.applyVoidOneRefs(msg, this, KrnLogger::class.java, "3")) return

        KrnLog.log(TAG, msg, null)
    }
}
