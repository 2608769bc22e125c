package kop.bridge

import app.bridge3.Logger2
import com.kwai.robust.PatchProxy
import kop.api.KopLogger

/**
 * Sends Logger2 messages to KopLogger under the fixed tag ksk.
 */
class KopLogAdapter(
    private val kopLogService: KopLogger
) : Logger2 {

    override fun log(level: Int, message: String) {
        if (PatchProxy.isSupport(KopLogAdapter::class.java) && PatchProxy.applyVoidTwoRefs(level, message, this, KopLogAdapter::class.java, "1")) return
        // Only levels 0 to 3 are mapped, to verbose, debug, info and error; any other level is
        // dropped without output.
        when (level) {
            0 -> kopLogService.verboseKop(LOG_TAG, message)
            1 -> kopLogService.debugKop(LOG_TAG, message)
            2 -> kopLogService.infoKop(LOG_TAG, message)
            3 -> kopLogService.errorKop(LOG_TAG, message)
        }
    }

    companion object {
        const val LOG_TAG = "ksk"
    }
}
