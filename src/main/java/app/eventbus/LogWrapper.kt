/*
 * Forwards a tag and message unchanged to LogHub at debug, info or warn level, unless PatchProxy
 * handles the call first. A null message is passed through as it is.
 */
package app.eventbus

import com.kwai.robust.PatchProxy
import log.LogHub

object LogWrapper {
    fun debug(tag: String, msg: String?) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, this, LogWrapper::class.java, "5")) {
            return
        } else {
            LogHub.debug(tag, msg)
        }
    }

    fun info(tag: String, msg: String?) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, this, LogWrapper::class.java, "3")) {
            return
        } else {
            LogHub.info(tag, msg)
        }
    }

    fun warn(tag: String, msg: String?) {
        if (PatchProxy.applyVoidTwoRefs(tag, msg, this, LogWrapper::class.java, "4")) {
            return
        } else {
            LogHub.warn(tag, msg)
        }
    }
}
