/*
 * Pairs an optional Result with an optional request id, both null when absent.
 */
package app.rtc2

data class ReportRtcStatusResponse(val result: Result? = null,val requestId: String? = null)
