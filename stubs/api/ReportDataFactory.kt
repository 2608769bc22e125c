// Stand-in for the white-screen detector SDK's report factory: makes the app's report record for one detection.
package api

import com.kwai.sdk.wsd.model.WsdReportData

interface ReportDataFactory {
    fun create(): WsdReportData
}
