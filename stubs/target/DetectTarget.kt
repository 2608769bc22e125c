// Stand-in for the white-screen detector SDK's card detection target: a card check, named by its framework, bundle and view key.
package target

import com.kwai.sdk.wsd.model.WsdReportData
import detector.FrameworkDetector
import detector.TargetReportData

class DetectTarget(val frameworkType: String, val bundleId: String, val viewKey: String) : FrameworkDetector {
    /** A card check is reported under its bundle and view key, e.g. "shop_goodsCard". */
    override fun create(): WsdReportData = TargetReportData("${bundleId}_$viewKey")
}
