/*
 * Collects the phase timings of one OkHttp call through event-listener callbacks, then writes them
 * into the KdsHttpStatistics object that KdsStatisticsLookup finds for the request. Each callback
 * stamps SystemClock.elapsedRealtime values into the ApiCostPhase that callStart creates;
 * callbacks that arrive before callStart do nothing. When onCronetMetrics arrives, its wall-clock
 * timestamps are shifted onto callStartTime and overwrite the stamped phases, and the raw metrics
 * and extra string are kept for the report. At callEnd or callFailed, updateCommonStateEvent fills
 * in the URL, method, headers, raw metrics map, per-phase costs and business flags.
 */
package com.kuaishou.base_rn.init.network

import aegon.chrome.net.RequestFinishedInfo
import android.os.SystemClock
import android.text.TextUtils
import app.monitor.timing.MetricsEventListener
import com.kwai.kds.networkoptimize.KdsHttpStatistics
import com.velbeno.retrofit.model.RetrofitException
import elvoto.KdsStatisticsLookup
import logging.KrnLogger
import prerequest.RequestUnwrapper
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.Headers
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

class KrnNetworkMetricsListener(private val mBusinessName: String, private val isAddCommonParameters: Boolean) :
    MetricsEventListener() {
    /**
     * Wall-clock time taken when the listener is built, reported as "fetchStartTime" in the
     * metrics map; it is on a different clock from the elapsedRealtime phase stamps.
     */
    private val fetchStartTime: Long = System.currentTimeMillis()
    /**
     * Null until callStart, so every other callback goes through ?. and records nothing without
     * it.
     */
    private var mApiCostPhase: ApiCostPhase? = null
    /**
     * Set only by onCronetMetrics; while it is null, the reported metrics map holds just
     * fetchStartTime.
     */
    private var mMetrics: RequestFinishedInfo.Metrics? = null
    private var mExtraInfo: String? = null

    override fun callStart(call: Call) {
        // callStart happens only once per call.
        mApiCostPhase = ApiCostPhase().apply {
            callStartTime = SystemClock.elapsedRealtime()
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        mApiCostPhase?.apply {
            dnsStartTime = SystemClock.elapsedRealtime()
        }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        mApiCostPhase?.apply {
            dnsEndTime = SystemClock.elapsedRealtime()
        }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        mApiCostPhase?.apply {
            connectStartTime = SystemClock.elapsedRealtime()
        }
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        mApiCostPhase?.apply {
            connectEndTime = SystemClock.elapsedRealtime()
        }
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        // A failed attempt also closes the connect phase. If a later attempt runs connectStart
        // again, only that last attempt is measured.
        mApiCostPhase?.apply {
            connectEndTime = SystemClock.elapsedRealtime()
        }
    }

    override fun requestHeadersStart(call: Call) {
        mApiCostPhase?.apply {
            sendingStartTime = SystemClock.elapsedRealtime()
        }
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        mApiCostPhase?.apply {
            // Keeps the request as it was written to the wire; callEnd and callFailed prefer it
            // over call.request().
            mRealRequest = request
            sendingEndTime = SystemClock.elapsedRealtime()
        }
    }

    override fun requestBodyEnd(call: Call, bodyBytes: Long) {
        mApiCostPhase?.apply {
            // This moves sendingEndTime past the headers end, so requestCost covers the headers
            // and the body when a body is sent.
            sendingEndTime = SystemClock.elapsedRealtime()
        }
        mApiCostPhase?.requestBodyBytes = bodyBytes
    }

    override fun responseHeadersStart(call: Call) {
        mApiCostPhase?.apply {
            responseStartTime = SystemClock.elapsedRealtime()
        }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        mApiCostPhase?.apply {
            // This overwrites the stamp from responseHeadersStart, so waitingCost runs up to the
            // end of the headers and responseCost covers only the body.
            responseStartTime = SystemClock.elapsedRealtime()
        }
        mApiCostPhase?.statusCode = response.code().toLong()
    }

    override fun responseBodyEnd(call: Call, bodyBytes: Long) {
        mApiCostPhase?.apply {
            responseEndTime = SystemClock.elapsedRealtime()
        }
        mApiCostPhase?.responseBodyBytes = bodyBytes
    }

    override fun onCronetMetrics(
        call: Call?,
        metrics: RequestFinishedInfo.Metrics,
        extra: String?
    ) {
        mMetrics = metrics
        mExtraInfo = extra
        mApiCostPhase?.apply {
            // apply is inline, so this return leaves onCronetMetrics entirely: without
            // requestStart no phase is rebased, but mMetrics and mExtraInfo are already stored.
            val startMills = (metrics.requestStart?.time) ?: return
            if (metrics.dnsStart != null) {
                // Rebases Cronet dates onto the elapsedRealtime scale. For example, with
                // requestStart 1000, dnsStart 1012 and callStartTime 50000, this gives
                // dnsStartTime 50012.
                dnsStartTime = metrics.dnsStart!!.time - startMills + callStartTime
            }
            if (metrics.dnsEnd != null) {
                dnsEndTime = metrics.dnsEnd!!.time - startMills + callStartTime
            }
            if (metrics.connectStart != null) {
                connectStartTime = metrics.connectStart!!.time - startMills + callStartTime
            }
            if (metrics.connectEnd != null) {
                connectEndTime = metrics.connectEnd!!.time - startMills + callStartTime
            }
            if (metrics.sendingStart != null) {
                sendingStartTime = metrics.sendingStart!!.time - startMills + callStartTime
            }
            if (metrics.sendingEnd != null) {
                sendingEndTime = metrics.sendingEnd!!.time - startMills + callStartTime
            }
            if (metrics.responseStart != null) {
                responseStartTime = metrics.responseStart!!.time - startMills + callStartTime
            }
            if (metrics.requestEnd != null) {
                responseEndTime = metrics.requestEnd!!.time - startMills + callStartTime
                // totalTime is set only here, so it stays 0 when Cronet sends no requestEnd.
                totalTime = metrics.requestEnd!!.time - startMills
            }
            socketReused = metrics.socketReused
        }
    }

    override fun callEnd(call: Call) {
        mApiCostPhase?.apply {
            // Falls back to call.request() when requestHeadersEnd never ran, for example when no
            // headers were sent.
            var request = if (mRealRequest != null) mRealRequest!! else call.request()
            updateCommonStateEvent(request)
        }
        // The statistics are filled in before the superclass sees the end of the call.
        super.callEnd(call)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        mApiCostPhase?.apply {
            var logRequest: Request? = call.request()
            // The request carried by a RetrofitException comes first, then the request actually
            // sent, then call.request(). Unlike callEnd, this method does not call super.
            if (ioe is RetrofitException) {
                logRequest = ioe.mRequest
            } else if (mRealRequest != null) {
                logRequest = mRealRequest!!
            }
            if (logRequest != null) {
                updateCommonStateEvent(logRequest)
            }
        }
    }

    /**
     * A mutable holder of elapsedRealtime stamps for one call. A value of 0 means not recorded,
     * and the cost checks in updateCommonStateEvent treat it as missing.
     */
    class ApiCostPhase {
        var callStartTime: Long = 0 //流程开始时间

        var dnsStartTime: Long = 0    //DNS解析开始时间

        var dnsEndTime: Long = 0    //DNS解析结束时间

        var connectStartTime: Long = 0    //连接开始时间

        var connectEndTime: Long = 0    //连接结束时间

        var sendingStartTime: Long = 0    //发送开始时间

        var sendingEndTime: Long = 0   //请求header发送完成时间

        /**
         * Ends up as the response-headers-end time, or Cronet's responseStart when Cronet metrics
         * arrive.
         */
        var responseStartTime: Long = 0

        var responseEndTime: Long = 0   //请求响应完成时间

        var socketReused = false
        /**
         * Kotlin places this on the backing field, so the request is left out of Java
         * serialization of the holder.
         */
        @Transient
        var mRealRequest: Request? = null //真实的请求
        var statusCode: Long = 0
        var totalTime: Long = 0

        var requestBodyBytes: Long = 0
        var responseBodyBytes: Long = 0
    }


    /**
     * Copies each present Cronet timestamp as epoch milliseconds. Some keys are renamed (dnsStart
     * becomes domainLookupStartTime, requestEnd becomes responseEndTime, sslStart becomes
     * secureConnectionStartTime), and the rest keep Cronet's names. Each put is guarded because
     * ConcurrentHashMap throws on null values. A null metrics gives an empty map.
     */
    private fun buildMetricsMap(metrics: RequestFinishedInfo.Metrics?): ConcurrentHashMap<String, Any?> {
        val map = ConcurrentHashMap<String, Any?>()
        if (metrics != null) {
            if (metrics.connectStart != null) {
                map["connectStartTime"] = metrics.connectStart?.time
            }
            if (metrics.connectEnd != null) {
                map["connectEndTime"] = metrics.connectEnd?.time
            }
            if (metrics.dnsStart != null) {
                map["domainLookupStartTime"] = metrics.dnsStart?.time
            }
            if (metrics.dnsEnd != null) {
                map["domainLookupEndTime"] = metrics.dnsEnd?.time
            }
            if (metrics.requestStart != null) {
                map["requestStartTime"] = metrics.requestStart?.time
            }
            if (metrics.requestEnd != null) {
                map["responseEndTime"] = metrics.requestEnd?.time
            }
            if (metrics.sendingStart != null) {
                map["sendingStart"] = metrics.sendingStart?.time
            }
            if (metrics.sendingEnd != null) {
                map["sendingEnd"] = metrics.sendingEnd?.time
            }
            if (metrics.pushStart != null) {
                map["pushStart"] = metrics.pushStart?.time
            }
            if (metrics.pushEnd != null) {
                map["pushEnd"] = metrics.pushEnd?.time
            }
            if (metrics.sslStart != null) {
                map["secureConnectionStartTime"] = metrics.sslStart?.time
            }
            if (metrics.sslEnd != null) {
                map["sslEnd"] = metrics.sslEnd?.time
            }
            if (metrics.ttfbMs != null) {
                map["ttfbMs"] = metrics.ttfbMs
            }
            if (metrics.responseStart != null) {
                map["responseStartTime"] = metrics.responseStart?.time
            }
            if (metrics.totalTimeMs != null) {
                map["totalTimeMs"] = metrics.totalTimeMs
            }


            // Written whenever metrics exist, since it is a plain boolean.
            map["socketReused"] = metrics.socketReused
            if (metrics.sentByteCount != null) {
                map["sentByteCount"] = metrics.sentByteCount
            }
            if (metrics.receivedByteCount != null) {
                map["receivedByteCount"] = metrics.receivedByteCount
            }
        }
        return map
    }

    /**
     * For duplicate header names the last value wins, and the entry keeps the position of the
     * first occurrence.
     */
    private fun getHeadMap(headers: Headers): Map<String, String> {
        val map: MutableMap<String, String> = LinkedHashMap()
        for (i in 0 until headers.size()) {
            val name = headers.name(i)
            val value = headers.value(i)
            map[name] = value
        }
        return map
    }

    private fun updateCommonStateEvent(request: Request) {
        var request = request
        // The lookup uses the unwrapped request. If no statistics object matches, nothing is
        // recorded for this call.
        request = RequestUnwrapper.unwrap(request)
        val statistics: KdsHttpStatistics? = KdsStatisticsLookup.find(request)
        if (statistics != null) {
            try {
                statistics.url = request.url().url().protocol + "://" + request.url()
                    .url().authority + request.url().url().path
            } catch (e: Throwable) {
                KrnLogger.getInstance().log("KrnNetwork", "updateCommonStateEvent set statistics.url exception" + e.message);
            }

            statistics.method = request.method()
            val headers = request.headers()

            statistics.headers = getHeadMap(headers)
            val metrics = buildMetricsMap(mMetrics)
            // Added after the map is built, so it is present even when there are no Cronet
            // metrics.
            metrics["fetchStartTime"] = fetchStartTime
            statistics.mMetrics = metrics
            statistics.extraInfo = mExtraInfo

            statistics.statusCode = mApiCostPhase?.statusCode ?: 0

            statistics.totalTime = mApiCostPhase?.totalTime ?: 0
            // totalCost, set below, runs from callStartTime to the moment of this report, not to
            // responseEndTime.
            val phase = mApiCostPhase
            if (phase != null) {
                // Each cost is written only when its start was recorded and its end comes later,
                // so missing or out-of-order phases leave that statistics field untouched. For
                // example, dnsStart 50012 and dnsEnd 50030 give dnsCost 18, while a call without
                // DNS keeps a 0 start and is skipped.
                if (phase.dnsEndTime > phase.dnsStartTime && phase.dnsStartTime > 0) {
                    statistics.dnsCost = phase.dnsEndTime - phase.dnsStartTime
                }
                if (phase.connectEndTime > phase.connectStartTime && phase.connectStartTime > 0) {
                    statistics.connectCost = phase.connectEndTime - phase.connectStartTime
                }
                if (phase.sendingEndTime > phase.sendingStartTime && phase.sendingStartTime > 0) {
                    statistics.requestCost = phase.sendingEndTime - phase.sendingStartTime
                    statistics.requestBodyBytes = phase.requestBodyBytes
                }
                // Waiting is measured from the end of sending to the response stamp, which is also
                // why it requires sendingEndTime > 0.
                if (phase.responseStartTime > phase.sendingEndTime && phase.sendingEndTime > 0) {
                    statistics.waitingCost = phase.responseStartTime - phase.sendingEndTime
                }
                if (phase.responseEndTime > phase.responseStartTime && phase.responseStartTime > 0) {
                    statistics.responseCost = phase.responseEndTime - phase.responseStartTime
                    statistics.responseBodyBytes = phase.responseBodyBytes
                }
                //耗时
                statistics.totalCost = (SystemClock.elapsedRealtime() - phase.callStartTime)
                // The boolean is reported as 1 or 0 in a Long field.
                statistics.socketReused = (if (phase.socketReused) 1 else 0).toLong()
            }
            // An empty business name leaves any value already stored on the statistics object
            // unchanged.
            if (!TextUtils.isEmpty(mBusinessName)) {
                statistics.businessName = mBusinessName
            }
            statistics.addCommonParameters = isAddCommonParameters
        }
    }
}
