// Outside code (the network library's cost record): timings and sizes of one API call, filled by an event listener.
package apicost

import okhttp3.Request

class ApiCostDetail {
    @JvmField var url: String? = null
    @JvmField var requestId: String? = null
    @JvmField var retryCount: String? = null
    @JvmField var serverHost: String? = null
    @JvmField var isIpv6: Boolean = false
    @JvmField var httpCode: Int = 0
    @JvmField var parseCode: Int = 0
    @JvmField var requestSize: Long = 0
    @JvmField var responseSize: Long = 0

    /** Times from SystemClock.elapsedRealtime(); 0 when the step did not happen. */
    @JvmField var callStartTime: Long = 0
    @JvmField var dnsStartTime: Long = 0
    @JvmField var dnsEndTime: Long = 0
    @JvmField var connectStartTime: Long = 0
    @JvmField var connectEndTime: Long = 0
    @JvmField var requestStartTime: Long = 0
    @JvmField var requestEndTime: Long = 0
    @JvmField var responseStartTime: Long = 0
    @JvmField var responseEndTime: Long = 0

    /** Address actually connected to, and a summary of the connection; null when unknown. */
    @JvmField var remoteHost: String? = null
    @JvmField var connectionDetails: String? = null
    /** The retryTimes query parameter of the request, null when absent. */
    @JvmField var retryTimes: String? = null
    /** The request seen at the network layer (headers sent or response received). */
    @JvmField var request: Request? = null

    private var cached: Request? = null

    /** Keeps the request last sent, so redirects report the final request. */
    fun cacheRequest(request: Request?) {
        if (request != null) cached = request
    }

    fun cachedRequest(): Request? = cached

    /** Whole call duration in ms, or 0 before the response ended. */
    fun totalCost(): Long = if (responseEndTime > 0 && callStartTime > 0) responseEndTime - callStartTime else 0
}
