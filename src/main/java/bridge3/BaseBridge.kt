/*
 * Declares the bridge module named "system", which exposes getPageLoadData to callers under the
 * bridge method name "getPageLoadData".
 */
package bridge3

import app.bridge4.BridgeModule
import bridge.BridgeContext
import com.kwai.bridge.annotation.Bridge
import pageload.PageLoadTiming

interface BaseBridge: BridgeModule {
    override val name: String
        get() {
            return "system";
        }

    @Bridge("getPageLoadData")
    fun getPageLoadData(context: BridgeContext): PageLoadTiming
}
