/*
 * Sends info, debug and error messages under one fixed tag to ShopCodebaseLog, unless PatchProxy
 * takes the call first.
 */
package app.link2

import app.log3.ShopCodebaseLog
import com.kwai.robust.PatchProxy

object LinkLogger {

    private const val TAG = "Link-Log"

    @JvmStatic
    fun logInfo(message: String) {
        if (PatchProxy.applyVoidOneRefs(message, null, LinkLogger::class.java, "1")) return
        ShopCodebaseLog.info(TAG, message)
    }

    fun logDebug(message: String) {
        if (PatchProxy.applyVoidOneRefs(message, this, LinkLogger::class.java, "3")) return
        ShopCodebaseLog.debug(TAG, message)
    }

    /**
     * The optional throwable is passed on unchanged with the message through infoWithThrowable.
     */
    fun logError(message: String, tr: Throwable?) {
        if (PatchProxy.applyVoidTwoRefs(message, tr, this, LinkLogger::class.java, "4")) return
        ShopCodebaseLog.infoWithThrowable(TAG, message, tr)
    }
}
