/*
 * Tags each trace record at its start with the play session's id, its player's UUID and the fixed
 * class name "PlaySession".
 */
package playerkit

import com.kwai.library.kwaiplayerkit.framework.session.PlaySession
import com.kwai.library.kwaiplayerkit.log.AbrGothamTraceImpl
import com.kwai.library.kwaiplayerkit.log.TraceRecord
import com.kwai.robust.PatchProxy

internal class PlaySessionTrace(private val session: PlaySession) : AbrGothamTraceImpl() {

    override fun onTraceStart(reportObj: TraceRecord) {
        if (PatchProxy.applyVoidOneRefs(reportObj, this, PlaySessionTrace::class.java, "1")) return
        reportObj.setId(session.sessionId)
        // With no player attached, null is passed to setUuid rather than the call being skipped.
        reportObj.setUuid(session.player?.uuid)
        reportObj.setClassName(SESSION_TAG)
    }

    companion object {
        private const val SESSION_TAG = "PlaySession"
    }
}
