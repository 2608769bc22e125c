/*
 * Answers getPageLoadData with three timestamps read from the page host's launch options. Any
 * missing key, or a missing page host or launch model, gives 0.
 */
package bridge3

import bridge.BridgeContext
import pageload.PageLoadTiming

class PageLoadBridge : BaseBridge {

    override fun getPageLoadData(context: BridgeContext): PageLoadTiming {
        val pageHost = context.pageHost;
        val launchModel = pageHost?.getLaunchModel();
        val bundle = launchModel?.launchOptions

        val startTimestamp = bundle?.get("startTimestamp") ?: 0L
        val onCreateTimestamp = bundle?.get("onCreateTimestamp") ?: 0L
        val onLoadBundleTimestamp = bundle?.get("onLoadBundleTimestamp") ?: 0L
        // Each value is read as a Number and widened to Long, so an Int stored in the options is
        // accepted.
        return PageLoadTiming(1,
            startTimestamp = (startTimestamp as Number).toLong(),
            onCreateTimestamp = (onCreateTimestamp as Number).toLong(),
            onLoadBundleTimestamp = (onLoadBundleTimestamp as Number).toLong())
    }
}
