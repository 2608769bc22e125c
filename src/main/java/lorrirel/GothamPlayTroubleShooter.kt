/*
 * Builds a GothamPlayDebugInfo from a play session and hands it to the listener held by
 * PlayerLogger. Sessions without a reporter are logged and skipped, because the reporter supplies
 * the session id. Nothing is built unless a listener exists and the LorriRel flag is on.
 */
package lorrirel

import com.kwai.library.kwaiplayerkit.framework.KwaiPlayerKitContext
import com.kwai.library.kwaiplayerkit.framework.session.PlaySession
import playerlog.PlayerLogger

/**
 * 播放问题分析过程
 */
object GothamPlayTroubleShooter {

    const val TAG = "GothamPlayTroubleShooti"

    fun logDebug(msg: String) {
        PlayerLogger.logger().i(TAG, msg)
    }

    fun reportGothamPlayEvent(session: PlaySession, context: KwaiPlayerKitContext?) {
        if (session.reporter() == null) {
            logDebug("$session dont has reporter. abort")
            return
        }
        val listener = PlayerLogger.gothamPlayEventListener()
        // Both are checked before any work, so no debug info is built when either one is missing.
        if (listener != null && PlayerLogger.isLorriRelEnabled()) {
            val debugInfo = GothamPlayDebugInfo(
                session.sessionKey(),
                session.reporter()!!.getUuid(),
                session.player()?.outerLogTag,
                session.state()
            )
            // Without a context, contextDes and moduleData remain null in the reported info.
            if (context != null) {
                val data = context.contextDebugInfo()
                debugInfo.contextDes = data.contextDes
                debugInfo.moduleData = data.moduleData
            }
            logDebug("$session, ready to report GothamPlayEvent, $context")
            listener.onGothamPlayEvent(debugInfo)
        }
    }
}
