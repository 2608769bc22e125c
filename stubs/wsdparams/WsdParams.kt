// Stand-in for the white-screen detector SDK's page detection params: a page check, named by the page.
package wsdparams

import com.kwai.sdk.wsd.model.WsdReportData
import detector.FrameworkDetector
import detector.TargetReportData

class WsdParams(val pageName: String) : FrameworkDetector {
    /** A page check is reported under the page's name. */
    override fun create(): WsdReportData = TargetReportData(pageName)
}
