// Stand-in for the white-screen detector SDK's report record of one business check: reported under the key of what was checked.
package detector

import com.kwai.sdk.wsd.model.WsdReportData

class TargetReportData(private val reportType: String) : WsdReportData() {
    override fun getReportType(): String = reportType
}
