/*
 * Trace hook that, when a trace starts, tags its record with a fixed source name and the wrapped
 * content frame's current player session id.
 */
package app.player.ui

import com.kwai.framework.player.ui.impl.PlayerKitContentFrame
import com.kwai.library.kwaiplayerkit.log.AbrGothamTraceImpl
import com.kwai.library.kwaiplayerkit.log.TraceRecord

class PlayerKitContentFrameTrace(val contentFrame: PlayerKitContentFrame): AbrGothamTraceImpl() {

    companion object {
        const val TAG = "PlayerKitContentFrame"
    }

    override fun onTraceStart(reportObj: TraceRecord) {
        reportObj.setSource(TAG)
        reportObj.setSessionUuid(contentFrame.currentPlayerSessionUuid)
    }

}
