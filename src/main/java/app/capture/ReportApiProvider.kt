/*
 * Supplies the capture report API by building a CaptureReportApi through NetworkConfig with a
 * ReportRetrofitConfig.
 */
package app.capture

import app.network.NetworkConfig
import com.kuaishou.merchant.core.testconfig.ReportRetrofitConfig
import app.service.Service2

class ReportApiProvider : Service2<CaptureReportApi>() {

    override fun createApi(): CaptureReportApi {
        val api = NetworkConfig.createService(ReportRetrofitConfig(), CaptureReportApi::class.java)
        return api
    }
}
