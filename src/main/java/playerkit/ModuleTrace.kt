/*
 * Fills a trace record at its start with the video index, the given class name and the current
 * player's UUID from a player-kit context.
 */
package playerkit

import com.kwai.library.kwaiplayerkit.log.AbrGothamTraceImpl
import com.kwai.library.kwaiplayerkit.log.TraceRecord
import com.kwai.robust.PatchProxy
import playerkit.context.PlayerKitContextAccess

internal class ModuleTrace(private val uiModuleContext: PlayerKitContextAccess, private val className: String) : AbrGothamTraceImpl() {
    override fun onTraceStart(reportObj: TraceRecord) {
        if (PatchProxy.applyVoidOneRefs(reportObj, this, ModuleTrace::class.java, "1")) return
        reportObj.setId(uiModuleContext?.getVideoIndex())
        reportObj.setClassName(className)
        // The UUID is set only when the context reports player info; otherwise the record keeps
        // whatever UUID it had.
        uiModuleContext?.getPlayerInfo()?.let { reportObj.setUuid(it.getUuid()) }
    }

}
