/*
 * Fills one RequestInfo with timings, remote address and response data for one image download. The
 * data comes from OkHttp EventListener callbacks as the call runs, and from a Cronet metrics
 * callback that rewrites the same fields. Each phase's start callback stores a timestamp that the
 * matching end callback subtracts, so a start must precede its end. maybeUpdateStartTime, guarded
 * by mNetworkStarted, turns only the first network phase into the queue cost. callEnd or
 * callFailed closes the record with the overall network cost.
 */
package com.velbeno.image.network;

import aegon.chrome.net.RequestFinishedInfo;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.kuaishou.aegon.okhttp.CronetMetricsListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageEventListener extends EventListener implements CronetMetricsListener {

    /**
     * Read in responseHeadersEnd; mRequestId becomes "UNKNOWN" when the response lacks it.
     */
    public final static String HEADER_KS_REQUEST_ID = "X-Ks-Request-ID";
    public static final String TAG = "OkHttpEventListener";
    public static final boolean DEBUG = false;

    /**
     * Every callback overwrites fields of this one object, so a listener instance serves a single
     * call.
     */
    @NonNull
    public final RequestInfo mRequestInfo;
    /**
     * Stays false until the first DNS, connect or request-headers start. After that, later phases
     * leave the queue cost alone; onCronetMetrics resets the flag.
     */
    public boolean mNetworkStarted;

    public ImageEventListener(@NonNull RequestInfo requestInfo) {
        mRequestInfo = requestInfo;
    }

    /**
     * Monotonic milliseconds since boot, unaffected by wall-clock changes, unless PatchProxy.apply
     * returns a number, which is used instead.
     */
    public static long now() {
        Object apply = PatchProxy.apply(null, null, ImageEventListener.class,"14");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).longValue();
        }
        return SystemClock.elapsedRealtime();
    }

    @Override
    public void callEnd(Call call) {
        if (PatchProxy.applyVoidOneRefs(call,this,ImageEventListener.class,"12")) {
            return;
        }
        long nowTimestamp = now();
        mRequestInfo.mCallEnd = nowTimestamp;
        // Release cost is set only when a response body finished; a response end at 500 and a call
        // end at 530 give 30, otherwise it stays 0.
        if (mRequestInfo.mResponseEnd > 0) {
            mRequestInfo.mReleaseCost = nowTimestamp - mRequestInfo.mResponseEnd;
        }
        // A call started at 100 and ended at 530 gives a network cost of 430.
        mRequestInfo.mNetworkCost = nowTimestamp - mRequestInfo.mCallStart;
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        if (PatchProxy.applyVoidTwoRefs(call,ioe,this,ImageEventListener.class,"13")) {
            return;
        }
        long nowTimestamp = now();
        mRequestInfo.mCallEnd = nowTimestamp;
        if (mRequestInfo.mResponseEnd > 0) {
            mRequestInfo.mReleaseCost = nowTimestamp - mRequestInfo.mResponseEnd;
        }
        mRequestInfo.mNetworkCost = nowTimestamp - mRequestInfo.mCallStart;
        mRequestInfo.mErrorMessage = ioe.getMessage();
    }

    @Override
    public void callStart(Call call) {
        if (PatchProxy.applyVoidOneRefs(call,this,ImageEventListener.class,"1")) {
            return;
        }
        // The URL is captured before the start timestamp, which later phases measure against.
        mRequestInfo.mUrl = call.request().url().url().toString();
        mRequestInfo.mCallStart = now();
    }

    @Override
    public void connectEnd(Call call,
                           InetSocketAddress inetSocketAddress,
                           Proxy proxy,
                           Protocol protocol) {
        if (PatchProxy.applyVoidFourRefs(call,inetSocketAddress,proxy,protocol,this,ImageEventListener.class,"5")) {
            return;
        }
        mRequestInfo.mRemoteIp = inetSocketAddress.getAddress().getHostAddress();
        // Connect cost is the time since connectStart, for example 150 to 190 gives 40.
        mRequestInfo.mConnectCost = SystemClock.elapsedRealtime() - mRequestInfo.mConnectStart;
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        if (PatchProxy.applyVoidThreeRefs(call,inetSocketAddress,proxy,this,ImageEventListener.class,"4")) {
            return;
        }
        mRequestInfo.mConnectStart = SystemClock.elapsedRealtime();
        mRequestInfo.mRemoteIp = inetSocketAddress.getAddress().getHostAddress();
        // If DNS did not run, for example on a cached lookup, the connect start becomes the first
        // network phase and sets the queue cost.
        maybeUpdateStartTime(now());
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        if (PatchProxy.applyVoidThreeRefs(call,domainName,inetAddressList,this,ImageEventListener.class,"3")) {
            return;
        }
        mRequestInfo.mDnsCost = now() - mRequestInfo.mDnsStart;
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        if (PatchProxy.applyVoidTwoRefs(call,domainName,this,ImageEventListener.class,"2")) {
            return;
        }
        mRequestInfo.mDnsStart = now();
        maybeUpdateStartTime(now());
    }


    /**
     * Only the first call after callStart counts: a call start at 100 and a DNS start at 120 give
     * a queue cost of 20, and a connect start at 150 is then ignored.
     */
    public final void maybeUpdateStartTime(long timestamp) {
        if (!mNetworkStarted) {
            mNetworkStarted = true;
            mRequestInfo.mQueueCost =
                    timestamp - mRequestInfo.mCallStart;
        }
    }

    @Override
    public void onCronetMetrics(final Call call, RequestFinishedInfo.Metrics metrics, final String params) {
        if (PatchProxy.applyVoidThreeRefs(call,metrics,params,this,ImageEventListener.class,"15")) {
            return;
        }

        // Without a request start there is no baseline to offset from, so the OkHttp values stay
        // as they are.
        if (metrics.getRequestStart() == null) {
            return;
        }

        long startTime = metrics.getRequestStart().getTime();

        // Resetting lets the first Cronet phase below recompute the queue cost in place of the
        // OkHttp value.
        mNetworkStarted = false;

        if (metrics.getDnsStart() != null) {
            long dnsStartTime = metrics.getDnsStart().getTime();
            mRequestInfo.mDnsStart = dnsStartTime;
            // Moves a Cronet time onto the call's timeline: its offset from Cronet's request start
            // is added to mCallStart. A call start of 100 and DNS 15 ms after the request start
            // give 115, so a queue cost of 15.
            maybeUpdateStartTime(mRequestInfo.mCallStart + dnsStartTime - startTime);
        }

        if (metrics.getDnsEnd() != null) {
            mRequestInfo.mDnsCost = metrics.getDnsEnd().getTime() - mRequestInfo.mDnsStart;
        }

        // DNS, then connect, then sending are checked in that order, so the earliest phase present
        // sets the queue cost.
        if (metrics.getConnectStart() != null) {
            long connectTime = metrics.getConnectStart().getTime();
            mRequestInfo.mConnectStart = connectTime;
            maybeUpdateStartTime(mRequestInfo.mCallStart + connectTime - startTime);
        }

        if (metrics.getConnectEnd() != null) {
            mRequestInfo.mConnectCost = metrics.getConnectEnd().getTime() - mRequestInfo.mConnectStart;
        }

        if (metrics.getSendingStart() != null) {
            long sendingTime = metrics.getSendingStart().getTime();
            mRequestInfo.mRequestStart = sendingTime;
            maybeUpdateStartTime(mRequestInfo.mCallStart + sendingTime - startTime);
        }

        if (metrics.getSendingEnd() != null) {
            mRequestInfo.mRequestEnd = metrics.getSendingEnd().getTime();
            mRequestInfo.mRequestCost = mRequestInfo.mRequestEnd - mRequestInfo.mRequestStart;
        }

        if (metrics.getResponseStart() != null) {
            mRequestInfo.mResponseStart = metrics.getResponseStart().getTime();
            mRequestInfo.mWaitingResponseCost = mRequestInfo.mResponseStart - mRequestInfo.mRequestEnd;
        }

        // Response cost is computed only when a response start was recorded, so it is never
        // measured from 0.
        if (metrics.getRequestEnd() != null && mRequestInfo.mResponseStart > 0) {
            mRequestInfo.mResponseCost = metrics.getRequestEnd().getTime() - mRequestInfo.mResponseStart;
        }

        if (metrics.getReceivedByteCount() != null) {
            mRequestInfo.mReceivedSize = metrics.getReceivedByteCount();
        }

        // Falls back to remote_ip from the params JSON only when no address is known. Bad JSON or
        // a missing key throws JSONException, which prints a stack trace and leaves the field
        // unchanged.
        if (mRequestInfo.mRemoteIp == null || mRequestInfo.mRemoteIp.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(params);

                String remoteIp = jsonObject.getString("remote_ip");
                mRequestInfo.mRemoteIp = remoteIp;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        if (PatchProxy.isSupport(ImageEventListener.class) && PatchProxy.applyVoidTwoRefs(call, Long.valueOf(byteCount), this, ImageEventListener.class, "8")) {
            return;
        }
        // Runs after requestHeadersEnd and overwrites its values, so with a body the request cost
        // spans headers plus body.
        long nowTimestamp = SystemClock.elapsedRealtime();
        mRequestInfo.mRequestCost = nowTimestamp - mRequestInfo.mRequestStart;
        mRequestInfo.mRequestEnd = nowTimestamp;
    }

    /**
     * Nothing is recorded here; the request start is taken from requestHeadersStart.
     */
    @Override
    public void requestBodyStart(Call call) {
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        if (PatchProxy.applyVoidTwoRefs(call,request,this,ImageEventListener.class,"7")) {
            return;
        }

        long nowTimestamp = SystemClock.elapsedRealtime();
        mRequestInfo.mRequestCost = nowTimestamp - mRequestInfo.mRequestStart;
        mRequestInfo.mRequestEnd = nowTimestamp;
    }

    @Override
    public void requestHeadersStart(Call call) {
        if (PatchProxy.applyVoidOneRefs(call,this,ImageEventListener.class,"6")) {
            return;
        }
        mRequestInfo.mRequestStart = SystemClock.elapsedRealtime();
        maybeUpdateStartTime(now());
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        if (PatchProxy.isSupport(ImageEventListener.class) && PatchProxy.applyVoidTwoRefs(call, Long.valueOf(byteCount), this, ImageEventListener.class, "11")) {
            return;
        }

        // The final byte count replaces any earlier received size.
        mRequestInfo.mReceivedSize = byteCount;
        mRequestInfo.mResponseCost = now() - mRequestInfo.mResponseStart;
        mRequestInfo.mResponseEnd = now();
    }

    @Override
    public void responseBodyStart(Call call) {
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        if (PatchProxy.applyVoidTwoRefs(call,response,this,ImageEventListener.class,"10")) {
            return;
        }

        mRequestInfo.mHttpCode = response.code();

        // This cost covers only the headers; responseBodyEnd later overwrites it with the cost of
        // the whole response.
        mRequestInfo.mResponseCost = SystemClock.elapsedRealtime() - mRequestInfo.mResponseStart;
        mRequestInfo.mProtocol = response.protocol().toString();
        mRequestInfo.mRequestId = response.header(HEADER_KS_REQUEST_ID, "UNKNOWN");
    }

    @Override
    public void responseHeadersStart(Call call) {
        if (PatchProxy.applyVoidOneRefs(call,this,ImageEventListener.class,"9")) {
            return;
        }

        mRequestInfo.mResponseStart = SystemClock.elapsedRealtime();
        // Waiting cost is the response start minus the request end, for example 300 minus 250
        // gives 50.
        mRequestInfo.mWaitingResponseCost = mRequestInfo.mResponseStart - mRequestInfo.mRequestEnd;
    }
}
