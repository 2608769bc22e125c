/*
 * Serves an OkHttp interceptor call by running the request through a Hodor HttpDownloadTask, never
 * calling chain.proceed, then building a Response from the task's result. intercept hands the
 * chain to doRequest. That method turns the Hodor-* control headers into task settings, strips
 * them with handleHeaders, submits the task and blocks until the task and its HodorFinishListener
 * both finish. Cancellation before submit, cancellation after the wait, a failed submit and a task
 * exception all end in a thrown HodorException. The response also carries timing headers computed
 * from the task's network timestamps.
 */
package com.kwai.video.hodor.okhttp.impl;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.hodor.HttpDownloadTask;
import com.kwai.video.hodor.okhttp.HodorException;
import com.kwai.video.hodor.okhttp.HodorFinishListener;
import com.kwai.video.hodor.util.HodorLog;

import utility.MainThreadExecutor;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class HodorInterceptorImpl {
    /**
     * Control headers read by doRequest and removed by handleHeaders before the remaining headers
     * reach the task; some are also used as equal string literals.
     */
    public static final String HODOR_AEGON_REQUEST_ID = "x-aegon-request-id";
    public static final String HODOR_BIZ_EXTRA = "Hodor-Biz-Extra";
    public static final String HODOR_BIZ_FT = "Hodor-Biz-Ft";
    public static final String HODOR_BIZ_TYPE = "Hodor-Biz-Type";
    public static final String HODOR_CDN_BACK_URLS = "Hodor-Cdn-Urls";
    public static final String HODOR_CONNECT_TIMEOUT = "Hodor-Connect-Timeout";
    public static final String HODOR_READ_TIMEOUT = "Hodor-Read-Timeout";
    /**
     * Shared by all requests. incrementAndGet pre-increments, so the first generated id is
     * Hodor_10001, and it only advances when a request lacks x-aegon-request-id.
     */
    public static AtomicLong requestCounter = new AtomicLong(10000);

    public static Protocol convertCronetProtocol(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, HodorInterceptorImpl.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Protocol) applyOneRefs;
        }
        String lowerCase = str.toLowerCase();
        // Case-insensitive substring match with quic/h3 tested before h2, e.g. "h3-29" gives QUIC,
        // "h2" gives HTTP_2, "http/1.1" falls to HTTP_1_1; str must be non-null.
        return (lowerCase.contains("quic") || lowerCase.contains("h3")) ? Protocol.QUIC : lowerCase.contains("h2") ? Protocol.HTTP_2 : Protocol.HTTP_1_1;
    }

    public static Response doRequest(final Interceptor.Chain chain) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(chain, null, HodorInterceptorImpl.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Response) applyOneRefs;
        }
        final Request request = chain.request();
        final Headers headers = request.headers();
        // Only a RealInterceptorChain exposes its event listener; other chain types give the
        // finish listener null.
        final EventListener eventListener = chain instanceof RealInterceptorChain ? ((RealInterceptorChain) chain).eventListener() : null;
        String requestId = request.header(HODOR_AEGON_REQUEST_ID) != null ? request.header(HODOR_AEGON_REQUEST_ID) : "Hodor_" + requestCounter.incrementAndGet();
        final String httpUrl = request.url().toString();
        final HttpDownloadTask httpDownloadTask = new HttpDownloadTask(httpUrl, chain.call());
        httpDownloadTask.setIsImageArch(false);
        httpDownloadTask.setBizExtra(request.header(HODOR_BIZ_EXTRA));
        httpDownloadTask.setBizType(request.header(HODOR_BIZ_TYPE));
        httpDownloadTask.setBizFt(request.header("Hodor-Biz-Ft"));
        httpDownloadTask.setRequestId(requestId);
        if (request.header(HODOR_CDN_BACK_URLS) != null) {
            // Splits on exactly comma plus space: "a, b" gives two URLs, while "a,b" stays one
            // entry.
            httpDownloadTask.setBackUrls(request.header(HODOR_CDN_BACK_URLS).split(", "));
            HodorLog.i("[HodorInterceptorImpl.DoRequest]Submit Task, request_id:%s, backup url:%s", httpDownloadTask.getRequestId(), request.header(HODOR_CDN_BACK_URLS));
        }
        if (request.header(HODOR_CONNECT_TIMEOUT) != null) {
            // Timeouts are parsed as int milliseconds, so a non-numeric value throws
            // NumberFormatException out of doRequest.
            httpDownloadTask.setConnectTimeoutMs(Integer.parseInt(request.header(HODOR_CONNECT_TIMEOUT)));
        }
        if (request.header("Hodor-Read-Timeout") != null) {
            httpDownloadTask.setReadTimeoutMs(Integer.parseInt(request.header("Hodor-Read-Timeout")));
        }
        final HodorFinishListener hodorFinishListener = new HodorFinishListener(requestId, chain, eventListener);
        httpDownloadTask.setHeaders(handleHeaders(headers));
        httpDownloadTask.setHodorFinishListener(hodorFinishListener);
        HodorLog.i("[HodorInterceptorImpl.DoRequest]Submit Task, request_id:%s, biz_type:%s, url:%s", httpDownloadTask.getRequestId(), httpDownloadTask.getBizType(), httpUrl);
        long requestStartTime = MainThreadExecutor.currentTimeMs();
        // A call cancelled at this point throws before any task is submitted.
        if (chain.call().isCanceled()) {
            throw new HodorException("HodorInterceptor:Request Cancel Before Submit Task", null);
        }
        // Any nonzero result counts as a failed submit.
        if (httpDownloadTask.submitHttpTask() != 0) {
            HodorLog.e("[HodorInterceptorImpl.DoRequest]Submit Task Error, request_id:%s, url:%s", httpDownloadTask.getRequestId(), httpUrl);
            throw new HodorException("Hodor Submit Task Error", null);
        }
        // Blocks the calling thread; a cancel that arrives during the wait is acted on only
        // afterwards, by cancelling the task and throwing.
        httpDownloadTask.waitForFinish();
        if (chain.call().isCanceled()) {
            httpDownloadTask.cancelHttpTask();
            throw new HodorException("HodorInterceptor:Request Cancel After Submit Task", null);
        }
        long requestEndTime = MainThreadExecutor.currentTimeMs();
        // Also waits for the finish listener before the task's exception or response data is read.
        hodorFinishListener.waitForFinish();
        HodorException exception = httpDownloadTask.getException();
        if (exception != null) {
            throw exception;
        }
        // headers() replaces every header on the builder, so it must run before the addHeader
        // calls below or the timing headers would be lost.
        Response.Builder body = new Response.Builder().code(httpDownloadTask.mResponseInfo.response_code).request(request).message(httpDownloadTask.mResponseInfo.status).protocol(convertCronetProtocol(httpDownloadTask.mResponseInfo.protocol)).body(httpDownloadTask.getResponseBody());
        Headers headers2 = httpDownloadTask.mResponseHeaders;
        if (headers2 != null) {
            body.headers(headers2);
        }
        long responseReturnTime = MainThreadExecutor.currentTimeMs();
        body.addHeader("image_request_start_time", String.valueOf(requestStartTime));
        // Durations from four timestamps, e.g. start 1000, net_start 1020, net_end 1300, end 1310
        // give before 20, network 280, after 10.
        body.addHeader("image_hodor_before_net_dur", String.valueOf(httpDownloadTask.mResponseInfo.net_start_time - requestStartTime));
        body.addHeader("image_hodor_dl_net_dur", String.valueOf(httpDownloadTask.mResponseInfo.net_end_time - httpDownloadTask.mResponseInfo.net_start_time));
        body.addHeader("image_hodor_after_net_dur", String.valueOf(requestEndTime - httpDownloadTask.mResponseInfo.net_end_time));
        body.addHeader("image_hodor_dl_net_progress_dur", String.valueOf(httpDownloadTask.mResponseInfo.net_dl_cost));
        body.addHeader("image_hodor_dl_net_callback_dur", String.valueOf(httpDownloadTask.mResponseInfo.net_callback_cost));
        body.addHeader("image_request_end_time", String.valueOf(requestEndTime));
        body.addHeader("image_response_return_time", String.valueOf(responseReturnTime));
        return body.build();
    }

    public static Headers handleHeaders(Headers headers) {
        Object applyOneRefs = PatchProxy.applyOneRefs(headers, null, HodorInterceptorImpl.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Headers) applyOneRefs;
        }
        // Works on a copy via newBuilder, so the request's own headers keep the control entries;
        // OkHttp's removeAll matches names case-insensitively.
        Headers.Builder newBuilder = headers.newBuilder();
        newBuilder.removeAll("Hodor-Biz-Ft");
        newBuilder.removeAll(HODOR_BIZ_EXTRA);
        newBuilder.removeAll(HODOR_BIZ_TYPE);
        newBuilder.removeAll("Hodor-Read-Timeout");
        newBuilder.removeAll(HODOR_CONNECT_TIMEOUT);
        newBuilder.removeAll(HODOR_AEGON_REQUEST_ID);
        newBuilder.removeAll(HODOR_CDN_BACK_URLS);
        return newBuilder.build();
    }

    public static Response intercept(Interceptor.Chain chain) throws IOException {
        Object applyOneRefs = PatchProxy.applyOneRefs(chain, null, HodorInterceptorImpl.class, "4");
        // Uses PatchProxy's Response when it supplies one; otherwise the whole request runs
        // synchronously in doRequest.
        return applyOneRefs != PatchProxyResult.class ? (Response) applyOneRefs : doRequest(chain);
    }
}
