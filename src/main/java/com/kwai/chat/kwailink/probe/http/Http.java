/*
 * Runs one HTTP probe through OkHttp and blocks until it finishes, returning timings and response
 * data in an HttpResult. run builds a fresh client whose event listener writes raw timestamps into
 * an HttpStats and derived per-step costs into HttpPhaseResult entries appended to
 * httpResult.phaseResults. It then enqueues the call and waits on httpResult's monitor until
 * onFailure or onResponse sets the shared finished flag. A second dnsStart or connectStart within
 * the call opens a new phase, so each lookup or connection attempt gets its own entry. Body size
 * is capped by HttpBodyLengthInterceptor and HttpBody.parseBody, both using
 * request.bodyLengthLimit.
 */
package com.kwai.chat.kwailink.probe.http;

import android.os.SystemClock;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Http {

    /**
     * Never throws for probe failures: setup errors, callback failures and body errors end up in
     * callFailLog, requestFailLog or the phase connectFailLog, and the partly filled result is
     * still returned. If the waiting thread is interrupted, it returns early with whatever has
     * been recorded so far.
     */
    public static HttpResult run(HttpInfo httpInfo) {
        // When the PatchProxy hook returns anything other than PatchProxyResult.class, that value
        // replaces the whole method; the same guard opens every method below.
        Object patchResult = PatchProxy.applyOneRefs(httpInfo, null, Http.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (HttpResult) patchResult;
        }

        HttpResult httpResult = new HttpResult();
        // Set by the callback so that a result delivered before the wait below is not missed.
        final boolean[] finished = new boolean[1];
        try {
            // A new client per probe means its default connection pool starts empty, so no
            // connection opened by an earlier probe is reused and the listener's fields belong to
            // this call alone. Retries on connection failure are turned off, and each timeout is
            // taken in milliseconds from httpInfo.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HttpBodyLengthInterceptor(httpInfo.request.bodyLengthLimit))
                    .eventListener(new EventListener() {

                        // These hold the attempt now being measured: raw timestamps in httpStats
                        // and the costs derived from them in httpPhaseResult. Both are replaced
                        // together when a new attempt begins.
                        public HttpStats httpStats = new HttpStats();
                        public HttpPhaseResult httpPhaseResult = new HttpPhaseResult();

                        @Override
                        public void callStart(Call call) {
                            if (PatchProxy.applyVoidOneRefs(call, this, getClass(), "1")) {
                                return;
                            }
                            // The start time is stored both here and on the result, because the
                            // overall callCost is always measured from httpResult.callStart. The
                            // first phase entry is added now; later entries are added by dnsStart
                            // or connectStart.
                            httpStats.callStart = httpResult.callStart = SystemClock.elapsedRealtime();
                            httpResult.phaseResults.add(httpPhaseResult);
                        }

                        @Override
                        public void callEnd(Call call) {
                            if (PatchProxy.applyVoidOneRefs(call, this, getClass(), "19")) {
                                return;
                            }
                            httpStats.callEnd = SystemClock.elapsedRealtime();
                            // Cast to int milliseconds, e.g. callStart 1000 and callEnd 1350 give
                            // callCost 350.
                            httpResult.callCost = (int) (httpStats.callEnd - httpResult.callStart);
                        }

                        @Override
                        public void callFailed(Call call, IOException ioe) {
                            if (PatchProxy.applyVoidTwoRefs(call, ioe, this, getClass(), "20")) {
                                return;
                            }
                            httpStats.callFailed = SystemClock.elapsedRealtime();
                            // Setting callCost here means the fallback in onFailure, which runs
                            // only while callCost is still 0, keeps this value.
                            httpResult.callCost = (int) (httpStats.callFailed - httpResult.callStart);
                            httpResult.callFailLog = "callFailed, "
                                    + "request=" + call.request() + "\n"
                                    + "exception=" + ioe + "\n";
                        }

                        @Override
                        public void dnsStart(Call call, String domainName) {
                            if (PatchProxy.applyVoidTwoRefs(call, domainName, this, getClass(), "2")) {
                                return;
                            }
                            // A nonzero dnsStart means this HttpStats already saw a lookup, so a
                            // second lookup within the same call gets fresh stats and a new phase
                            // entry instead of overwriting the first.
                            if (httpStats.dnsStart != 0) {
                                httpStats = new HttpStats();

                                httpPhaseResult = new HttpPhaseResult();
                                httpResult.phaseResults.add(httpPhaseResult);
                            }
                            httpStats.dnsStart = SystemClock.elapsedRealtime();
                        }

                        @Override
                        public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
                            if (PatchProxy.applyVoidThreeRefs(call, domainName, inetAddressList, this, getClass(), "3")) {
                                return;
                            }
                            httpStats.dnsEnd = SystemClock.elapsedRealtime();
                            // Both timestamps come from the same HttpStats, e.g. dnsStart 5000 and
                            // dnsEnd 5042 give a dnsCost of 42.
                            httpPhaseResult.dnsCost = (int) (httpStats.dnsEnd - httpStats.dnsStart);
                            httpPhaseResult.response.dnsResult.domainName = domainName;
                            httpPhaseResult.response.dnsResult.addresses = inetAddressList;

                            // The top-level result keeps only the first domain that resolved;
                            // later lookups are recorded only in their own phase entries.
                            if (TextUtils.isEmpty(httpResult.response.dnsResult.domainName)) {
                                httpResult.response.dnsResult.domainName = domainName;
                                httpResult.response.dnsResult.addresses = inetAddressList;
                            }
                        }

                        @Override
                        public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
                            if (PatchProxy.applyVoidThreeRefs(call, inetSocketAddress, proxy, this, getClass(), "4")) {
                                return;
                            }
                            // As with DNS, a second connect attempt, such as trying another
                            // address, starts a new phase. Its new HttpStats has dnsStart 0, so a
                            // lookup that follows still stays in that same phase.
                            if (httpStats.connectStart != 0) {
                                httpStats = new HttpStats();

                                httpPhaseResult = new HttpPhaseResult();
                                httpResult.phaseResults.add(httpPhaseResult);
                            }
                            httpStats.connectStart = SystemClock.elapsedRealtime();
                            // The address is recorded at the start so an attempt that fails still
                            // shows where it was going; connectEnd and connectFailed write the
                            // same field again.
                            httpPhaseResult.connectAddress = inetSocketAddress;
                        }

                        @Override
                        public void secureConnectStart(Call call) {
                            if (PatchProxy.applyVoidOneRefs(call, this, getClass(), "5")) {
                                return;
                            }
                            httpStats.secureConnectStart = SystemClock.elapsedRealtime();
                        }

                        @Override
                        public void secureConnectEnd(Call call, Handshake handshake) {
                            if (PatchProxy.applyVoidTwoRefs(call, handshake, this, getClass(), "6")) {
                                return;
                            }
                            httpStats.secureConnectEnd = SystemClock.elapsedRealtime();
                            // TLS handshake time only, a part of the span that connectCost
                            // measures.
                            httpPhaseResult.secureConnenctCost = (int) (httpStats.secureConnectEnd - httpStats.secureConnectStart);
                        }

                        @Override
                        public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
                            if (PatchProxy.applyVoidFourRefs(call, inetSocketAddress, proxy, protocol, this, getClass(), "7")) {
                                return;
                            }
                            httpStats.connectEnd = SystemClock.elapsedRealtime();
                            httpPhaseResult.connectCost = (int) (httpStats.connectEnd - httpStats.connectStart);
                            httpPhaseResult.connectAddress = inetSocketAddress;
                        }

                        @Override
                        public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
                            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoid(new Object[]{call, inetSocketAddress, proxy, protocol, ioe}, this, getClass(), "8")) {
                                return;
                            }
                            httpStats.connectFailed = SystemClock.elapsedRealtime();
                            // On failure, connectCost measures the time until the attempt gave up,
                            // not until a connection was made.
                            httpPhaseResult.connectCost = (int) (httpStats.connectFailed - httpStats.connectStart);
                            httpPhaseResult.connectAddress = inetSocketAddress;
                            httpPhaseResult.connectFailLog = "connectFailed, "
                                    + "request=" + call.request() + "\n"
                                    + "address=" + inetSocketAddress + "\n"
                                    + "proxy=" + proxy + "\n"
                                    + "protocol=" + protocol + "\n"
                                    + "exception=" + ioe + "\n";
                        }

                        @Override
                        public void connectionAcquired(Call call, Connection connection) {
                            if (PatchProxy.applyVoidTwoRefs(call, connection, this, getClass(), "9")) {
                                return;
                            }
                            httpStats.connectionAcquired = SystemClock.elapsedRealtime();
                        }

                        @Override
                        public void connectionReleased(Call call, Connection connection) {
                            if (PatchProxy.applyVoidTwoRefs(call, connection, this, getClass(), "10")) {
                                return;
                            }
                            httpStats.connectionReleased = SystemClock.elapsedRealtime();
                        }

                        @Override
                        public void requestHeadersStart(Call call) {
                            if (PatchProxy.applyVoidOneRefs(call, this, getClass(), "11")) {
                                return;
                            }
                            httpStats.requestHeadersStart = SystemClock.elapsedRealtime();
                            // The gap between the connection being ready and header writing
                            // starting, taken from connectEnd in the current HttpStats.
                            httpPhaseResult.preSendHeadersCost = (int) (httpStats.requestHeadersStart - httpStats.connectEnd);
                        }

                        @Override
                        public void requestHeadersEnd(Call call, Request request) {
                            if (PatchProxy.applyVoidTwoRefs(call, request, this, getClass(), "12")) {
                                return;
                            }
                            httpStats.requestHeadersEnd = SystemClock.elapsedRealtime();
                            httpPhaseResult.sendHeadersCost = (int) (httpStats.requestHeadersEnd - httpStats.requestHeadersStart);
                        }

                        @Override
                        public void requestBodyStart(Call call) {
                            if (PatchProxy.applyVoidOneRefs(call, this, getClass(), "13")) {
                                return;
                            }
                            httpStats.requestBodyStart = SystemClock.elapsedRealtime();
                            // The gap between finishing the headers and starting the body; this
                            // event fires only for requests that send a body, here POST.
                            httpPhaseResult.preSendBodyCost = (int) (httpStats.requestBodyStart - httpStats.requestHeadersEnd);
                        }

                        @Override
                        public void requestBodyEnd(Call call, long byteCount) {
                            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(call, byteCount, this, getClass(), "14")) {
                                return;
                            }
                            httpStats.requestBodyEnd = SystemClock.elapsedRealtime();
                            httpPhaseResult.sendBodyCost = (int) (httpStats.requestBodyEnd - httpStats.requestBodyStart);
                        }

                        @Override
                        public void responseHeadersStart(Call call) {
                            if (PatchProxy.applyVoidOneRefs(call, this, getClass(), "15")) {
                                return;
                            }
                            httpStats.responseHeadersStart = SystemClock.elapsedRealtime();
                            // Measured from the end of the body when one was sent, otherwise from
                            // the end of the headers. For a GET with requestHeadersEnd 2000 and
                            // responseHeadersStart 2080 this gives 80.
                            httpPhaseResult.preRecvHeadersCost = (int) (httpStats.responseHeadersStart - (httpStats.requestBodyEnd != 0 ? httpStats.requestBodyEnd : httpStats.requestHeadersEnd));
                        }

                        @Override
                        public void responseHeadersEnd(Call call, Response response) {
                            if (PatchProxy.applyVoidTwoRefs(call, response, this, getClass(), "16")) {
                                return;
                            }
                            httpStats.responseHeadersEnd = SystemClock.elapsedRealtime();
                            httpPhaseResult.recvHeadersCost = (int) (httpStats.responseHeadersEnd - httpStats.responseHeadersStart);
                            // Each phase keeps the status and headers of the response received in
                            // that phase, while onResponse fills the top-level response
                            // separately.
                            httpPhaseResult.response.status.code = response.code();
                            httpPhaseResult.response.status.message = response.message();
                            httpPhaseResult.response.headers = HttpHeader.parseHeaders(response.headers());
                        }

                        @Override
                        public void responseBodyStart(Call call) {
                            if (PatchProxy.applyVoidOneRefs(call, this, getClass(), "17")) {
                                return;
                            }
                            httpStats.responseBodyStart = SystemClock.elapsedRealtime();
                            // The gap between the end of the response headers and the start of the
                            // body read.
                            httpPhaseResult.preRecvBodyCost = (int) (httpStats.responseBodyStart - httpStats.responseHeadersEnd);
                        }

                        @Override
                        public void responseBodyEnd(Call call, long byteCount) {
                            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(call, byteCount, this, getClass(), "18")) {
                                return;
                            }
                            httpStats.responseBodyEnd = SystemClock.elapsedRealtime();
                            // Covers reading the body through the length-limited source set up by
                            // HttpBodyLengthInterceptor.
                            httpPhaseResult.recvBodyCost = (int) (httpStats.responseBodyEnd - httpStats.responseBodyStart);
                        }
                    })
                    .retryOnConnectionFailure(false)
                    .callTimeout(httpInfo.callTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(httpInfo.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(httpInfo.readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(httpInfo.writeTimeout, TimeUnit.MILLISECONDS).build();

            // FORCE_NETWORK makes the request go to the network instead of being answered from a
            // cache, so every probe measures a real exchange.
            Request.Builder builder = new Request.Builder()
                    .cacheControl(CacheControl.FORCE_NETWORK)
                    .url(httpInfo.request.url);
            // Null header lists are skipped; addHeader keeps repeated keys as separate headers
            // instead of replacing them.
            if (httpInfo.request.headers != null) {
                for (HttpHeader httpHeader : httpInfo.request.headers) {
                    builder.addHeader(httpHeader.key, httpHeader.value);
                }
            }

            // Any exception here, including one from a null body, leaves mediaType null, and
            // OkHttp then sends the POST body without a content type.
            MediaType mediaType = null;
            try {
                mediaType = MediaType.parse(httpInfo.request.body.contentType);
            } catch (Exception ignored) {
            }
            // POST sends the stored body bytes, HEAD sends no body, and every other method falls
            // back to GET.
            switch (httpInfo.request.method) {
                case POST:
                    builder.post(RequestBody.create(mediaType, httpInfo.request.body.bodyContent));
                    break;
                case HEAD:
                    builder.head();
                    break;
                default:
                    builder.get();
                    break;
            }
            // The call runs on OkHttp's dispatcher thread, so the listener and these callbacks
            // write to httpResult from that thread while run waits below.
            client.newCall(builder.build())
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            if (PatchProxy.applyVoidTwoRefs(call, e, this, getClass(), "1")) {
                                return;
                            }
                            // callCost stays as set by callEnd or callFailed when those fired
                            // first; otherwise it is measured here from callStart.
                            if (httpResult.callCost == 0) {
                                httpResult.callCost = (int) (SystemClock.elapsedRealtime() - httpResult.callStart);
                            }
                            httpResult.requestFailLog = "onFailure, "
                                    + "request=" + call.request() + "\n"
                                    + "exception=" + e + "\n";
                            // The flag is set and waiters are woken while holding the same monitor
                            // that the waiting loop holds, so a result delivered at any moment is
                            // seen.
                            synchronized (httpResult) {
                                finished[0] = true;
                                httpResult.notifyAll();
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (PatchProxy.applyVoidTwoRefs(call, response, this, getClass(), "2")) {
                                return;
                            }
                            try {
                                if (httpResult.callCost == 0) {
                                    httpResult.callCost = (int) (SystemClock.elapsedRealtime() - httpResult.callStart);
                                }
                                httpResult.response.status.code = response.code();
                                httpResult.response.status.message = response.message();
                                httpResult.response.headers = HttpHeader.parseHeaders(response.headers());
                                // HEAD responses have no body to read. For other methods,
                                // parseBody may throw an IOException when the body is over the
                                // limit; it is logged below, while the status and headers already
                                // set stay in place.
                                if (httpInfo.request.method != HttpMethod.HEAD) {
                                    HttpBody.parseBody(
                                            httpResult.response.body,
                                            response.body(),
                                            httpInfo.request.bodyLengthLimit,
                                            httpInfo.request.discardBodyContent);
                                }
                            } catch (IOException e) {
                                httpResult.requestFailLog = "onResponse, "
                                        + "request=" + call.request() + "\n"
                                        + "exception=" + e + "\n";
                            }
                            // The flag is set even after an IOException so that run is always
                            // released.
                            synchronized (httpResult) {
                                finished[0] = true;
                                httpResult.notifyAll();
                            }
                        }
                    });
            // The loop checks the flag before every wait, so a callback that finished before this
            // point does not leave run blocked, and a wakeup with the flag still false goes back
            // to waiting. An interrupt ends the wait without an error.
            synchronized (httpResult) {
                try {
                    while (!finished[0]) {
                        httpResult.wait();
                    }
                } catch (InterruptedException ignored) {
                }
            }
        } catch (Exception e) {
            // Catches failures in building the client, the request or the call itself, such as a
            // bad URL, before any callback can run.
            httpResult.requestFailLog = "onException, "
                    + "exception=" + e + "\n";
        }
        return httpResult;
    }
}
