/*
 * Tags each trace record at its start with the player view's id, the fixed class name
 * "KwaiPlayerKitView" and, when the view's context has a current player, that player's UUID.
 */
package playerkit

import com.kwai.library.kwaiplayerkit.framework.KwaiPlayerKitView
import com.kwai.library.kwaiplayerkit.log.AbrGothamTraceImpl
import com.kwai.library.kwaiplayerkit.log.TraceRecord
import com.kwai.robust.PatchProxy

internal class PlayerViewTrace(private val playerView: KwaiPlayerKitView) : AbrGothamTraceImpl() {

    override fun onTraceStart(reportObj: TraceRecord) {
        if (PatchProxy.applyVoidOneRefs(reportObj, this, PlayerViewTrace::class.java, "1")) return
        reportObj.setId(playerView.getViewId())
        reportObj.setClassName(VIEW_TAG)
        // Unlike PlaySessionTrace, a missing player leaves the UUID untouched instead of setting
        // it to null.
        playerView.getPlayerKitContext().currentPlayer?.let { reportObj.setUuid(it.uuid) }
    }

    companion object {
        private const val VIEW_TAG = "KwaiPlayerKitView"
    }
}
