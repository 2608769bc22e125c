/*
 * Writes share SDK messages to KwaiLog under "share_sdk", tagged "ShareSDK_ZZ" unless callers pass
 * a tag; errors may carry a throwable.
 */
package share2

import com.kwai.logger.KwaiLog

object ShareLog {

    private const val TAG = "ShareSDK_ZZ"

    fun logInfo(tag: String = TAG, msg: String) {
        KwaiLog.log(KwaiLog.newFormattedLogInfo("share_sdk", 4, tag, msg))
    }

    fun logError(tag: String = TAG, msg: String, e: Throwable? = null) {
        KwaiLog.log(KwaiLog.newLogInfo("share_sdk", 16, tag, msg, e))
    }
}
