/*
 * Passes each report, with its top context id, on to the wrapped SessionStatisticsReporter's
 * dispatchReport.
 */
package app.player.session

/**
 * 上下文的上报回调
 */
class ContextReportCallback(val helper: SessionStatisticsReporter) : SessionReporter.ReportCallback {

    override fun onReport(data: SessionStatisticsData, topContextId: Int?) {
        helper.dispatchReport(data, topContextId)
    }

}
