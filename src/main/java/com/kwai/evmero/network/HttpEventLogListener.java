/*
 * Times the phases of one OkHttp call and reports them as an API cost stat event. The
 * EventListener callbacks stamp SystemClock.elapsedRealtime() values, sizes, the status code and
 * the latest request into apiCostDetail. callEnd or callFailed then copies these into apiCostEvent
 * through fillApiCostEvent and hands the event to the ApiLogger. The factory makes a fresh
 * listener per call, and its logger goes to reportStat, which samples successful non-retried calls
 * and sends the rest at ratio 1. After delayLogToResponseParsed, callEnd stops reporting and
 * responseParseEnded reports instead.
 */
package com.kwai.evmero.network;

import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.evmero.EvmeroLogger;
import com.kwai.middleware.azeroth.logger.HttpEventResponseParseListener;
import com.kwai.middleware.azeroth.network.AzerothApiException;
import com.kwai.middleware.azeroth.utils.ReflectUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Random;

import apicost.ApiCostDetail;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import util.StringUtils;

/**
 * All state is per call, and createEventListenerFactory creates one instance for each Call.
 */
public class HttpEventLogListener extends EventListener implements HttpEventResponseParseListener {
    /**
     * Shared by every instance, and used only for success sampling in reportStat.
     */
    public static final Random random = new Random();
    /**
     * Raw timestamps, sizes, status code, request and remote host, written by the callbacks and
     * read by fillApiCostEvent.
     */
    public final ApiCostDetail apiCostDetail = new ApiCostDetail();
    public final ApiLogger mApiLogger;
    /**
     * When true, callEnd does not report, and responseParseEnded sends the event once the parse
     * result is known.
     */
    public boolean delayed = false;
    public ClientStat.ApiCostDetailStatEvent apiCostEvent = new ClientStat.ApiCostDetailStatEvent();

    public interface ApiLogger {
        /**
         * reportEvent passes true for z when httpCode is 200, and true for z2 when the request
         * carried a retryTimes query parameter.
         */
        void log(ClientStat.StatPackage statPackage, boolean z, boolean z2);
    }

    public HttpEventLogListener(@NonNull ApiLogger apiLogger) {
        this.mApiLogger = apiLogger;
    }

    public final void fillApiCostEvent(Request request) {
        // A true result means a patch handled the call, so nothing is filled.
        if (PatchProxy.applyVoidOneRefs(request, this, HttpEventLogListener.class, "23")) {
            return;
        }
        ApiCostDetail costDetail = this.apiCostDetail;
        this.apiCostEvent.taskStart = costDetail.callStartTime;
        this.apiCostEvent.dnsStart = costDetail.dnsStartTime;
        // Each cost is set only when its end stamp is later than its start; for example, DNS start
        // 1000 and end 1012 give dnsCost 12. A phase that never ran leaves its cost field
        // untouched.
        if (costDetail.dnsEndTime > costDetail.dnsStartTime) {
            this.apiCostEvent.dnsCost = costDetail.dnsEndTime - costDetail.dnsStartTime;
        }
        this.apiCostEvent.connectEstablishStart = costDetail.connectStartTime;
        if (costDetail.connectEndTime > costDetail.connectStartTime) {
            this.apiCostEvent.connectEstablishCost = costDetail.connectEndTime - costDetail.connectStartTime;
        }
        if (costDetail.requestEndTime > costDetail.requestStartTime) {
            this.apiCostEvent.requestCost = costDetail.requestEndTime - costDetail.requestStartTime;
        }
        // The wait runs from requestHeadersStart to responseBodyStart, so it includes the upload
        // and the time to the response headers.
        if (costDetail.responseStartTime > costDetail.requestStartTime) {
            this.apiCostEvent.waitingResponseCost = costDetail.responseStartTime - costDetail.requestStartTime;
        }
        if (costDetail.responseEndTime > costDetail.responseStartTime) {
            this.apiCostEvent.responseCost = costDetail.responseEndTime - costDetail.responseStartTime;
        }
        this.apiCostEvent.requestStart = costDetail.requestStartTime;
        this.apiCostEvent.responseStart = costDetail.responseStartTime;
        this.apiCostEvent.requestSize = costDetail.requestSize;
        this.apiCostEvent.responseSize = costDetail.responseSize;
        // Measured up to the moment this method runs, from callStart, so it covers the whole call.
        this.apiCostEvent.totalCost = SystemClock.elapsedRealtime() - costDetail.callStartTime;
        this.apiCostEvent.responseSummary = "statistics_event_listener";
        if (costDetail.connectionDetails != null) {
            this.apiCostEvent.connectionDetails = costDetail.connectionDetails;
        }
        if (request != null && request.url() != null) {
            // Taken from the X-REQUESTID header, or empty when that header is absent.
            this.apiCostEvent.requestId = StringUtils.emptyIfNull(request.header("X-REQUESTID"));
            HttpUrl url = request.url();
            this.apiCostEvent.url = url.toString();
            this.apiCostEvent.host = url.host();
            // remoteHost is set only by connectFailed. String.replace swaps every occurrence of
            // the host in the URL text for it.
            if (!StringUtils.isEmpty(costDetail.remoteHost)) {
                this.apiCostEvent.url = this.apiCostEvent.url.replace(this.apiCostEvent.host, costDetail.remoteHost);
                this.apiCostEvent.host = costDetail.remoteHost;
            }
            // Appends a non-default port, and then the Host header, as shown in buildHostPort.
            this.apiCostEvent.host = buildHostPort(this.apiCostEvent.host, request.header("Host"), url.port());
        }
        // Wall-clock milliseconds, unlike the elapsedRealtime values used for every timing above.
        this.apiCostEvent.apiRequestId = System.currentTimeMillis();
    }

    /**
     * Ports 80, 443 and 0 leave the host unchanged. For other ports, ("host", null, 8080) gives
     * "host:8080" and ("host", "hdr", 8080) gives "host:8080:hdr".
     */
    public static String buildHostPort(String str, String str2, int i) {
        if (PatchProxy.isSupport(HttpEventLogListener.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(str, str2, Integer.valueOf(i), null, HttpEventLogListener.class, "1");
            if (applyThreeRefs != PatchProxyResult.class) {
                return (String) applyThreeRefs;
            }
        }
        if (i != 80 && i != 0 && i != 443) {
            StringBuilder sb = new StringBuilder(str);
            sb.append(":");
            sb.append(i);
            if (!StringUtils.isEmpty(str2)) {
                sb.append(":");
                sb.append(str2);
            }
            return sb.toString();
        }
        return str;
    }

    public static EventListener.Factory createEventListenerFactory() {
        Object apply = PatchProxy.apply(null, null, HttpEventLogListener.class, "2");
        if (apply != PatchProxyResult.class) {
            return (EventListener.Factory) apply;
        }
        // OkHttp asks the factory once per Call, so each call gets its own listener and its own
        // apiCostDetail.
        return new EventListener.Factory() {
            @Override // okhttp3.EventListener.Factory
            public final EventListener create(Call call) {
                return HttpEventLogListener.createListener(call);
            }
        };
    }

    public static EventListener createListener(Call call) {
        // The logger only forwards to reportStat, which does the sampling.
        return new HttpEventLogListener(new ApiLogger() {
            @Override // com.kwai.evmero.network.HttpEventLogListener.ApiLogger
            public final void log(ClientStat.StatPackage statPackage, boolean z, boolean z2) {
                HttpEventLogListener.reportStat(statPackage, z, z2);
            }
        });
    }

    public static void reportStat(ClientStat.StatPackage statPackage, boolean z, boolean z2) {
        // Only a 200 that was not a retry is sampled. nextFloat() lies in [0, 1), so with a ratio
        // of 0.1 about one in ten such calls is sent, each tagged with ratio 0.1.
        if (z && !z2) {
            float h = EvmeroLogger.getInstance().getConfig().apiSuccessSampleRatio();
            if (random.nextFloat() <= h) {
                statPackage.apiCostDetailStatEvent.ratio = h;
                EvmeroLogger.getInstance().reportStatPackageSimple(statPackage);
                return;
            }
            return;
        }
        // Failures, non-200 codes and retries are always sent, tagged with ratio 1.0.
        statPackage.apiCostDetailStatEvent.ratio = 1.0f;
        EvmeroLogger.getInstance().reportStatPackageSimple(statPackage);
    }

    public final void reportEvent() {
        if (PatchProxy.applyVoid(null, this, HttpEventLogListener.class, "25")) {
            return;
        }
        // Wraps the shared apiCostEvent in a new StatPackage. A second call reports the same event
        // object again.
        ClientStat.StatPackage statPackage = new ClientStat.StatPackage();
        statPackage.apiCostDetailStatEvent = this.apiCostEvent;
        this.mApiLogger.log(statPackage, this.apiCostEvent.httpCode == 200, this.apiCostDetail.retryTimes != null);
    }

    @Override // okhttp3.EventListener
    public void callEnd(Call call) {
        if (PatchProxy.applyVoidOneRefs(call, this, HttpEventLogListener.class, "21")) {
            return;
        }
        super.callEnd(call);
        Request request = call.request();
        // Prefers the last request seen by the header callbacks over the one the Call was created
        // with.
        if (this.apiCostDetail.request != null) {
            request = this.apiCostDetail.request;
        }
        if (request != null) {
            // Becomes null when the URL has no retryTimes parameter, which marks the call as not
            // retried.
            this.apiCostDetail.retryTimes = request.url().queryParameter("retryTimes");
        }
        fillApiCostEvent(this.apiCostDetail.request == null ? call.request() : this.apiCostDetail.request);
        // The last recorded status code is copied only when a response header arrived, so 0 means
        // none was seen.
        if (this.apiCostDetail.httpCode != 0) {
            this.apiCostEvent.httpCode = this.apiCostDetail.httpCode;
        }
        // When delayed is set, responseParseEnded sends the report instead.
        if (!this.delayed) {
            reportEvent();
        }
    }

    @Override // okhttp3.EventListener
    public void callFailed(Call call, IOException iOException) {
        if (PatchProxy.applyVoidTwoRefs(call, iOException, this, HttpEventLogListener.class, "22")) {
            return;
        }
        super.callFailed(call, iOException);
        Request request = call.request();
        // The request is resolved in order: the last request seen on the wire, then the one in the
        // first AzerothApiException in the cause chain, then one read from a RetrofitException.
        if (this.apiCostDetail.request != null) {
            request = this.apiCostDetail.request;
        }
        Throwable cause = iOException;
        while (cause != null) {
            // Stops at the first AzerothApiException, even when that exception carries no request.
            if (!(cause instanceof AzerothApiException)) {
                cause = cause.getCause();
                continue;
            }
            Request apiRequest = ((AzerothApiException) cause).mRequest;
            if (apiRequest != null) {
                request = apiRequest;
            }
            break;
        }
        if (request == null) {
            // Retrofit classes are optional; any reflection failure is ignored
            try {
                // Class.forName throws when the class is absent, and the catch below ignores that,
                // leaving request null.
                Class<?> retrofitExceptionClass = Class.forName("com.velbeno.retrofit.model.RetrofitException");
                for (Throwable th = iOException; th != null; th = th.getCause()) {
                    if (retrofitExceptionClass.isAssignableFrom(th.getClass())) {
                        Request request2 = (Request) ReflectUtils.readField(th, "mRequest");
                        if (request2 != null) {
                            request = request2;
                        }
                        break;
                    }
                }
            } catch (Exception unused) {
            }
        }
        if (request != null) {
            this.apiCostDetail.retryTimes = request.url().queryParameter("retryTimes");
        }
        fillApiCostEvent(request);
        // Reset first, so a failure with no recorded code and no retrofit2.HttpException in the
        // chain reports 0.
        this.apiCostEvent.httpCode = 0;
        if (this.apiCostDetail.httpCode != 0) {
            this.apiCostEvent.httpCode = this.apiCostDetail.httpCode;
        } else {
            try {
                Class<?> httpExceptionClass = Class.forName("retrofit2.HttpException");
                for (Throwable th = iOException; th != null; th = th.getCause()) {
                    if (httpExceptionClass.isAssignableFrom(th.getClass())) {
                        // Reads code() from the first retrofit2.HttpException in the cause chain
                        // by reflection, and any reflection failure leaves 0.
                        this.apiCostEvent.httpCode = ((Integer) ReflectUtils.invokeMethod(th, "code")).intValue();
                        break;
                    }
                }
            } catch (Exception unused2) {
            }
        }
        // Stores the full stack trace, and falls back to the exception's toString() when the trace
        // is empty.
        this.apiCostEvent.errorMessage = Log.getStackTraceString(iOException);
        if (StringUtils.isEmpty(this.apiCostEvent.errorMessage)) {
            this.apiCostEvent.errorMessage = StringUtils.emptyIfNull(iOException.toString());
        }
        // Failures always report here, whether or not delayed is set.
        reportEvent();
    }

    @Override // okhttp3.EventListener
    public void callStart(Call call) {
        if (PatchProxy.applyVoidOneRefs(call, this, HttpEventLogListener.class, "3")) {
            return;
        }
        // Start point for both taskStart and totalCost.
        this.apiCostDetail.callStartTime = SystemClock.elapsedRealtime();
        super.callStart(call);
    }

    @Override // okhttp3.EventListener
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        if (PatchProxy.applyVoidFourRefs(call, inetSocketAddress, proxy, protocol, this, HttpEventLogListener.class, "9")) {
            return;
        }
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        this.apiCostDetail.connectEndTime = SystemClock.elapsedRealtime();
    }

    @Override // okhttp3.EventListener
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException iOException) {
        if (PatchProxy.isSupport(HttpEventLogListener.class) && PatchProxy.applyVoid(new Object[]{call, inetSocketAddress, proxy, protocol, iOException}, this, HttpEventLogListener.class, "10")) {
            return;
        }
        // getHostString() needs API 19. The host recorded here later replaces the URL's host in
        // fillApiCostEvent.
        if (Build.VERSION.SDK_INT >= 19) {
            this.apiCostDetail.remoteHost = inetSocketAddress.getHostString();
        }
        // Stamped on failure too, so connectEstablishCost also covers a failed attempt, and a
        // later attempt overwrites both stamps.
        this.apiCostDetail.connectEndTime = SystemClock.elapsedRealtime();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, iOException);
    }

    @Override // okhttp3.EventListener
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        if (PatchProxy.applyVoidThreeRefs(call, inetSocketAddress, proxy, this, HttpEventLogListener.class, "6")) {
            return;
        }
        this.apiCostDetail.connectStartTime = SystemClock.elapsedRealtime();
        super.connectStart(call, inetSocketAddress, proxy);
    }

    @Override // okhttp3.EventListener
    public void connectionAcquired(Call call, Connection connection) {
        // Connection, TLS and header-start events only forward to the base listener. With TLS,
        // OkHttp calls connectEnd after the handshake, so connectEstablishCost includes it.
        if (PatchProxy.applyVoidTwoRefs(call, connection, this, HttpEventLogListener.class, "11")) {
            return;
        }
        super.connectionAcquired(call, connection);
    }

    @Override // okhttp3.EventListener
    public void connectionReleased(Call call, Connection connection) {
        if (PatchProxy.applyVoidTwoRefs(call, connection, this, HttpEventLogListener.class, "12")) {
            return;
        }
        super.connectionReleased(call, connection);
    }

    @Override // com.kwai.middleware.azeroth.logger.HttpEventResponseParseListener
    public void delayLogToResponseParsed() {
        // Must be called before callEnd for the report to move to responseParseEnded.
        this.delayed = true;
    }

    @Override // okhttp3.EventListener
    public void dnsEnd(Call call, String str, List<InetAddress> list) {
        if (PatchProxy.applyVoidThreeRefs(call, str, list, this, HttpEventLogListener.class, "5")) {
            return;
        }
        super.dnsEnd(call, str, list);
        this.apiCostDetail.dnsEndTime = SystemClock.elapsedRealtime();
    }

    @Override // okhttp3.EventListener
    public void dnsStart(Call call, String str) {
        if (PatchProxy.applyVoidTwoRefs(call, str, this, HttpEventLogListener.class, "4")) {
            return;
        }
        this.apiCostDetail.dnsStartTime = SystemClock.elapsedRealtime();
        super.dnsStart(call, str);
    }

    /**
     * Returns the live object the callbacks keep writing, not a copy.
     */
    public ApiCostDetail getApiCostDetail() {
        return this.apiCostDetail;
    }

    @Override // okhttp3.EventListener
    public void requestBodyEnd(Call call, long j) {
        if (PatchProxy.isSupport(HttpEventLogListener.class) && PatchProxy.applyVoidTwoRefs(call, Long.valueOf(j), this, HttpEventLogListener.class, "16")) {
            return;
        }
        // Overwrites the stamp from requestHeadersEnd, so requestCost includes the body when one
        // is sent.
        this.apiCostDetail.requestEndTime = SystemClock.elapsedRealtime();
        this.apiCostDetail.requestSize = j;
        super.requestBodyEnd(call, j);
    }

    @Override // okhttp3.EventListener
    public void requestBodyStart(Call call) {
        if (PatchProxy.applyVoidOneRefs(call, this, HttpEventLogListener.class, "15")) {
            return;
        }
        super.requestBodyStart(call);
    }

    @Override // okhttp3.EventListener
    public void requestHeadersEnd(Call call, Request request) {
        if (PatchProxy.applyVoidTwoRefs(call, request, this, HttpEventLogListener.class, "14")) {
            return;
        }
        // Records the request as actually sent. The stamp here is the request end when no body
        // follows.
        this.apiCostDetail.request = request;
        this.apiCostDetail.requestEndTime = SystemClock.elapsedRealtime();
        super.requestHeadersEnd(call, request);
    }

    @Override // okhttp3.EventListener
    public void requestHeadersStart(Call call) {
        if (PatchProxy.applyVoidOneRefs(call, this, HttpEventLogListener.class, "13")) {
            return;
        }
        this.apiCostDetail.requestStartTime = SystemClock.elapsedRealtime();
        super.requestHeadersStart(call);
    }

    @Override // okhttp3.EventListener
    public void responseBodyEnd(Call call, long j) {
        if (PatchProxy.isSupport(HttpEventLogListener.class) && PatchProxy.applyVoidTwoRefs(call, Long.valueOf(j), this, HttpEventLogListener.class, "20")) {
            return;
        }
        // responseSize is the body byte count from OkHttp.
        this.apiCostDetail.responseEndTime = SystemClock.elapsedRealtime();
        this.apiCostDetail.responseSize = j;
        super.responseBodyEnd(call, j);
    }

    @Override // okhttp3.EventListener
    public void responseBodyStart(Call call) {
        if (PatchProxy.applyVoidOneRefs(call, this, HttpEventLogListener.class, "19")) {
            return;
        }
        // Marks the end of waitingResponseCost and the start of responseCost.
        this.apiCostDetail.responseStartTime = SystemClock.elapsedRealtime();
        super.responseBodyStart(call);
    }

    @Override // okhttp3.EventListener
    public void responseHeadersEnd(Call call, Response response) {
        if (PatchProxy.applyVoidTwoRefs(call, response, this, HttpEventLogListener.class, "18")) {
            return;
        }
        // Records the code and the request that produced this response, which callEnd then prefers
        // over call.request().
        this.apiCostDetail.httpCode = response.code();
        if (response.request() != null) {
            this.apiCostDetail.request = response.request();
        }
        super.responseHeadersEnd(call, response);
    }

    @Override // okhttp3.EventListener
    public void responseHeadersStart(Call call) {
        if (PatchProxy.applyVoidOneRefs(call, this, HttpEventLogListener.class, "17")) {
            return;
        }
        super.responseHeadersStart(call);
    }

    @Override // com.kwai.middleware.azeroth.logger.HttpEventResponseParseListener
    public void responseParseEnded(int i) {
        if (PatchProxy.isSupport(HttpEventLogListener.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(i), this, HttpEventLogListener.class, "24")) {
            return;
        }
        // The code is stored either way, but a report is sent from here only when delayed is true.
        this.apiCostEvent.errorCode = i;
        if (this.delayed) {
            reportEvent();
        }
    }

    @Override // okhttp3.EventListener
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        if (PatchProxy.applyVoidTwoRefs(call, handshake, this, HttpEventLogListener.class, "8")) {
            return;
        }
        super.secureConnectEnd(call, handshake);
    }

    @Override // okhttp3.EventListener
    public void secureConnectStart(Call call) {
        if (PatchProxy.applyVoidOneRefs(call, this, HttpEventLogListener.class, "7")) {
            return;
        }
        super.secureConnectStart(call);
    }
}
