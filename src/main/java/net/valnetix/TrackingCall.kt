/*
 * Wraps a Retrofit call so that the time taken to parse its response can be tracked. Before
 * execute or enqueue, it reads the wrapped call's rawCall field and that call's eventListener
 * field by reflection. If the listener is an HttpEventResponseParseListener, it is kept and told
 * to hold its log, and after a response it receives the body's result code through
 * responseParseEnded. The other Call methods delegate to the wrapped call, and clone wraps a fresh
 * copy so that tracking carries over.
 */
package net.valnetix

import app.log5.AppLogger
import com.kwai.middleware.azeroth.logger.HttpEventResponseParseListener as LeiaResponseParseListener
import com.kwai.middleware.skywalker.utils.ReflectUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Request

import netbase.BaseResponse

/**
 * 基于 [retrofit2.Call] 的埋点增强类
 */
class TrackingCall<T>(
        private val rawCall: retrofit2.Call<T>
) : retrofit2.Call<T> {
    init {
        // Builds the request once at construction; with Retrofit's default call, this also creates
        // the OkHttp call kept in its rawCall field, which attachParseListener reads.
        rawCall.request()
    }

    /**
     * Set only when the found event listener has the parse listener type; while it stays null,
     * reportParsed does nothing.
     */
    private var listener: LeiaResponseParseListener? = null

    /**
     * 结束包在 [execute] 或者 [enqueue] 调用
     */
    private fun attachParseListener() {
        if (PatchProxy.applyVoid(null, this, TrackingCall::class.java, "10")) {
            return
        }
        // Reflection failures are logged and swallowed, so the request still proceeds without
        // tracking.
        try {
            val realRawCall = ReflectUtils.getFieldValue(rawCall, "rawCall") as Call?
            realRawCall?.let {
                val eventListener =
                        ReflectUtils.getFieldValue(it, "eventListener") as EventListener?
                if (eventListener is LeiaResponseParseListener) {
                    listener = eventListener
                }
            } ?: AppLogger.logDebug("the realRawCall is null")
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
        // Tells the listener to hold its log until responseParseEnded reports the parse result.
        listener?.delayLogToResponseParsed()
    }

    private fun reportParsed(response: retrofit2.Response<T>?) {
        if (PatchProxy.applyVoidOneRefs(response, this, TrackingCall::class.java, "8")) {
            return
        }
        listener?.responseParseEnded(extractCode(response))
    }

    private fun extractCode(response: retrofit2.Response<T>?): Int {
        val result = PatchProxy.applyOneRefs(response, this, TrackingCall::class.java, "9")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // Returns 0 when the response or body is null, the body is not a BaseResponse, or mResult
        // is null. A body with mResult 1 yields 1.
        return (response?.body() as? BaseResponse<*>)?.mResult ?: 0
    }

    override fun execute(): retrofit2.Response<T> {
        val result = PatchProxy.apply(null, this, TrackingCall::class.java, "2")
        if (result != PatchProxyResult::class.java) return result as retrofit2.Response<T>
        // Runs before the request so that logging is already held back when the response arrives.
        attachParseListener()
        // Reported only when execute returns normally; if it throws, the listener is never told
        // that parsing ended.
        return rawCall.execute().also { reportParsed(it) }
    }

    override fun clone(): retrofit2.Call<T> {
        val result = PatchProxy.apply(null, this, TrackingCall::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as retrofit2.Call<T>
        // The copy is also tracked, and its constructor builds the cloned call's request again.
        return TrackingCall(rawCall.clone())
    }

    override fun enqueue(callback: retrofit2.Callback<T>) {
        if (PatchProxy.applyVoidOneRefs(callback, this, TrackingCall::class.java, "3")){
            return
        }
        attachParseListener()
        rawCall.enqueue(object : retrofit2.Callback<T> {
            override fun onResponse(call: retrofit2.Call<T>, response: retrofit2.Response<T>) {
                if (PatchProxy.applyVoidTwoRefs(call, response, this, javaClass, "1")){
                    return;
                }
                callback.onResponse(call, response)
                // Reported after the caller's onResponse returns, so the work done in that
                // callback falls before responseParseEnded.
                reportParsed(response)
            }

            override fun onFailure(call: retrofit2.Call<T>, t: Throwable) {
                if (PatchProxy.applyVoidTwoRefs(call, t, this, javaClass, "2")){
                    return;
                }
                // Failures are forwarded to the caller without any report to the parse listener.
                callback.onFailure(call, t);
            }
        })
    }

    override fun cancel() {
        if (PatchProxy.applyVoid(null, this, TrackingCall::class.java, "5")) {
            return
        }
        rawCall.cancel()
    }

    override fun isCanceled(): Boolean {
        val result = PatchProxy.apply(null, this, TrackingCall::class.java, "6")
        if (result != PatchProxyResult::class.java) return result as Boolean
        return rawCall.isCanceled
    }

    override fun isExecuted(): Boolean {
        val result = PatchProxy.apply(null, this, TrackingCall::class.java, "4")
        if (result != PatchProxyResult::class.java) return result as Boolean
        return rawCall.isExecuted
    }

    override fun request(): Request {
        val result = PatchProxy.apply(null, this, TrackingCall::class.java, "7")
        if (result != PatchProxyResult::class.java) return result as Request
        return rawCall.request()
    }

    /**
     * Delegates directly, without the PatchProxy check the other overrides make.
     */
    override fun timeout(): okio.Timeout = rawCall.timeout()
}
