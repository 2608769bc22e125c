/*
 * Forwards debug, tagged, info and error messages to whatever Logger2 the LoggerRegistry holder
 * currently exposes. The logger is looked up again on every call, and the message is silently
 * dropped when none is present.
 */
package app.common.util

import app.log.LoggerRegistry
import app.holder.Logger2

/**
 * 日志工具
 */

class AppLog {
    companion object LogDelegate {
        @JvmStatic
        fun logDebug(message: String) {
            val logger: Logger2? = getLogger()
            if (logger != null) {
                logger.debug(message)
            }
        }

        @JvmStatic
        fun logTagged(tag: String, message: String) {
            getLogger()?.debug(tag, message)
        }

        @JvmStatic
        fun logError(message: String, throwable: Throwable) {
            getLogger()?.error(message, throwable)
        }

        /**
         * Returns null when the holder has no current entry or that entry's target is null.
         */
        @JvmStatic
        fun getLogger(): Logger2? = LoggerRegistry.holder.current()?.target

        @JvmStatic
        fun logInfo(message: String) {
            getLogger()?.info(message)
        }
    }

}
