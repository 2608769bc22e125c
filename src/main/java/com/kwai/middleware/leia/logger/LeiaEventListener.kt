/*
 * Records the timing and outcome of one HTTP call by hooking OkHttp's call events and writing
 * stamps, sizes, status code and address family into a single ApiCostDetail, which is then handed
 * to the ApiCostLogger. OkHttp delivers the events in order: callStart, then the DNS, connect,
 * request and response phases, then callEnd or callFailed. Each hook only overwrites fields, so
 * the last event of a kind wins. The report is sent at callEnd or callFailed, or at
 * responseParseEnded instead of callEnd once delayLogToResponseParsed has set delayLog. Every hook
 * first calls PatchProxy and, when that returns true, returns at once without running its body.
 */
package com.kwai.middleware.leia.logger

import android.os.Build
import android.os.SystemClock
import apicost.ApiCostDetail
import apicost.ApiCostLogger
import com.kwai.middleware.azeroth.logger.HttpEventResponseParseListener as LeiaResponseParseListener
import com.kwai.middleware.leia.response.LeiaRequestException
import com.kwai.robust.PatchProxy
import java.io.IOException
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * The logger may be null; then reports and logs are skipped and only apiCostDetail is filled.
 */
open class LeiaEventListener(val logger: ApiCostLogger?) : EventListener(), LeiaResponseParseListener {
    /**
     * Set only by delayLogToResponseParsed and never reset here; while true, callEnd does not
     * report and responseParseEnded does.
     */
    var delayLog = false

    /**
     * One set of fields per instance, so events from two calls on the same instance would
     * overwrite each other.
     */
    val apiCostDetail: ApiCostDetail = ApiCostDetail()
    override fun callEnd(call: Call) {
        if (PatchProxy.applyVoidOneRefs(call, this, LeiaEventListener::class.java, "2")) {
            return
        }
        super.callEnd(call)
        // Prefer the request cached at requestHeadersEnd or responseHeadersEnd, since it is the
        // request as written, which after a redirect is the last hop rather than call.request().
        var request = call.request()
        val redirectCache = apiCostDetail.cachedRequest()
        if (redirectCache != null) {
            request = redirectCache
        }
        // header and queryParameter return null when absent, so requestId or retryCount may be
        // null; for example, a URL ending in ?retryCount=2 gives "2".
        request?.let {
            apiCostDetail.requestId = it.header("X-REQUESTID")
            apiCostDetail.retryCount = it.url().queryParameter("retryCount")
            apiCostDetail.url = it.url().toString()
        }

        // When delayLog is set, the report moves to responseParseEnded, which must then run for
        // anything to be logged.
        if (!delayLog) {
            logger?.report(apiCostDetail)
        }
    }

    /**
     * Reports whatever delayLog says, so a failed call is logged here even when callEnd would have
     * deferred.
     */
    override fun callFailed(call: Call, ioe: IOException) {
        if (PatchProxy.applyVoidTwoRefs(call, ioe, this, LeiaEventListener::class.java, "3")) {
            return
        }
        super.callFailed(call, ioe)
        var request = call.request()

        val redirectCache = apiCostDetail.cachedRequest()
        if (redirectCache != null) {
            request = redirectCache
        }

        // The first LeiaRequestException in the cause chain may carry the request actually sent
        var cause: Throwable? = ioe
        // Stops at the first LeiaRequestException even when its request is null, keeping the
        // cached or original request in that case.
        while (cause != null) {
            if (cause is LeiaRequestException) {
                val failedRequest = cause.request
                if (failedRequest != null) {
                    request = failedRequest
                }
                break
            }
            cause = cause.cause
        }

        request?.let {
            apiCostDetail.requestId = it.header("X-REQUESTID")
            apiCostDetail.retryCount = it.url().queryParameter("retryCount")
            apiCostDetail.url = it.url().toString()
        }
        logger?.report(apiCostDetail)
    }

    override fun callStart(call: Call) {
        if (PatchProxy.applyVoidOneRefs(call, this, LeiaEventListener::class.java, "1")) {
            return
        }
        // All stamps use elapsedRealtime, which is monotonic, so differences give durations:
        // dnsStart at 1000 and dnsEnd at 1030 mean 30 ms of DNS.
        apiCostDetail.callStartTime = SystemClock.elapsedRealtime()
        super.callStart(call)
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy,
            protocol: Protocol?) {
        if (PatchProxy.applyVoidFourRefs(call, inetSocketAddress, proxy, protocol, this,
                        LeiaEventListener::class.java, "7")) {
            return
        }
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        // secureConnectStart and secureConnectEnd fall between connectStart and connectEnd, so
        // this window includes TLS; with several route attempts, the last start and end win.
        apiCostDetail.connectEndTime = SystemClock.elapsedRealtime()
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy,
            protocol: Protocol?, ioe: IOException) {
        if (PatchProxy.isSupport(LeiaEventListener::class.java) && PatchProxy.applyVoid(
                        arrayOf<Any?>(call, inetSocketAddress, proxy, protocol, ioe), this,
                        LeiaEventListener::class.java, "10")) {
            return
        }
        // getHostString exists only from API 19 and returns the name or literal without a reverse
        // lookup; on older devices serverHost stays unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            apiCostDetail.serverHost = inetSocketAddress.hostString
        }
        // A failed attempt still closes the connect window, so connectEndTime is set even though
        // connectEnd never fires.
        apiCostDetail.connectEndTime = SystemClock.elapsedRealtime()
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        if (PatchProxy.applyVoidThreeRefs(call, inetSocketAddress, proxy, this, LeiaEventListener::class.java, "6")) {
            return
        }
        apiCostDetail.connectStartTime = SystemClock.elapsedRealtime()
        super.connectStart(call, inetSocketAddress, proxy)
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        if (PatchProxy.applyVoidTwoRefs(call, connection, this, LeiaEventListener::class.java, "19")) {
            return
        }
        try {
            // Any exception is logged rather than thrown, so it cannot break the call, and isIpv6
            // keeps its previous value.
            apiCostDetail.isIpv6 = connection.route().socketAddress().address is Inet6Address
        } catch (e: Exception) {
            logger?.log("Leia event listener connection acquired error", e)
        }
        super.connectionAcquired(call, connection)
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        if (PatchProxy.applyVoidTwoRefs(call, connection, this, LeiaEventListener::class.java, "20")) {
            return
        }
        super.connectionReleased(call, connection)
    }

    /**
     * Must arrive before callEnd to take effect; afterwards callEnd has already reported.
     */
    override fun delayLogToResponseParsed() {
        delayLog = true
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: MutableList<InetAddress>) {
        if (PatchProxy.applyVoidThreeRefs(call, domainName, inetAddressList, this, LeiaEventListener::class.java, "5")) {
            return
        }
        super.dnsEnd(call, domainName, inetAddressList)
        apiCostDetail.dnsEndTime = SystemClock.elapsedRealtime()
    }

    override fun dnsStart(call: Call, domainName: String) {
        if (PatchProxy.applyVoidTwoRefs(call, domainName, this, LeiaEventListener::class.java, "4")) {
            return
        }
        apiCostDetail.dnsStartTime = SystemClock.elapsedRealtime()
        super.dnsStart(call, domainName)
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        if (PatchProxy.isSupport(LeiaEventListener::class.java)
                && PatchProxy.applyVoidTwoRefs(call, byteCount, this, LeiaEventListener::class.java, "14")) {
            return
        }
        // Overwrites the stamp from requestHeadersEnd, so with a body the end is the last body
        // byte: headers ending at 2000 and the body at 2040 give 2040.
        apiCostDetail.requestEndTime = SystemClock.elapsedRealtime()
        apiCostDetail.requestSize = byteCount
        super.requestBodyEnd(call, byteCount)
    }

    override fun requestBodyStart(call: Call) {
        if (PatchProxy.applyVoidOneRefs(call, this, LeiaEventListener::class.java, "13")) {
            return
        }
        super.requestBodyStart(call)
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        if (PatchProxy.applyVoidTwoRefs(call, request, this, LeiaEventListener::class.java, "12")) {
            return
        }
        // A request without a body never reaches requestBodyEnd, so this header stamp remains its
        // requestEndTime.
        apiCostDetail.cacheRequest(request)
        apiCostDetail.requestEndTime = SystemClock.elapsedRealtime()
        super.requestHeadersEnd(call, request)
    }

    override fun requestHeadersStart(call: Call) {
        if (PatchProxy.applyVoidOneRefs(call, this, LeiaEventListener::class.java, "11")) {
            return
        }
        apiCostDetail.requestStartTime = SystemClock.elapsedRealtime()
        super.requestHeadersStart(call)
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        if (PatchProxy.isSupport(LeiaEventListener::class.java)
                && PatchProxy.applyVoidTwoRefs(call, byteCount, this, LeiaEventListener::class.java, "18")) {
            return
        }
        // Paired with responseStartTime from responseBodyStart, this gives the body download time;
        // byteCount is the number of body bytes read.
        apiCostDetail.responseEndTime = SystemClock.elapsedRealtime()
        apiCostDetail.responseSize = byteCount
        super.responseBodyEnd(call, byteCount)
    }

    override fun responseBodyStart(call: Call) {
        if (PatchProxy.applyVoidOneRefs(call, this, LeiaEventListener::class.java, "17")) {
            return
        }
        apiCostDetail.responseStartTime = SystemClock.elapsedRealtime()
        super.responseBodyStart(call)
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        if (PatchProxy.applyVoidTwoRefs(call, response, this, LeiaEventListener::class.java, "16")) {
            return
        }
        // Only the code is read here; the body is measured later in the responseBodyStart and
        // responseBodyEnd hooks.
        apiCostDetail.httpCode = response.code()
        // Replaces the request cached at requestHeadersEnd with the one that produced this
        // response, which callEnd and callFailed then prefer.
        apiCostDetail.cacheRequest(response.request())
        super.responseHeadersEnd(call, response)
    }

    override fun responseHeadersStart(call: Call) {
        if (PatchProxy.applyVoidOneRefs(call, this, LeiaEventListener::class.java, "15")) {
            return
        }
        super.responseHeadersStart(call)
    }

    override fun responseParseEnded(parseCode: Int) {
        if (PatchProxy.isSupport(LeiaEventListener::class.java)
                && PatchProxy.applyVoidOneRefs(parseCode, this, LeiaEventListener::class.java, "21")) {
            return
        }
        // The code is always stored, but it is only reported here when delayLog is set; otherwise
        // the report comes from callEnd.
        apiCostDetail.parseCode = parseCode
        if (delayLog) {
            logger?.report(apiCostDetail)
        }

    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        if (PatchProxy.applyVoidTwoRefs(call, handshake, this, LeiaEventListener::class.java, "9")) {
            return
        }
        super.secureConnectEnd(call, handshake)
    }

    override fun secureConnectStart(call: Call) {
        if (PatchProxy.applyVoidOneRefs(call, this, LeiaEventListener::class.java, "8")) {
            return
        }
        super.secureConnectStart(call)
    }
}
