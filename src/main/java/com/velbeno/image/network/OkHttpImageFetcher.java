/*
 * Fetches image bytes over OkHttp for the image pipeline. doFetch turns an ImageFetchContext into
 * a no-store GET request, adds optional Hodor headers and a size-level header, and enqueues it on
 * a client taken from clientProvider; the response stream is then handed to the pipeline callback.
 * As the request moves along, timestamps and CDN details are written into the context's
 * ImageHttpStatistics. A cancellation listener on the image request cancels the OkHttp call, and a
 * cancelled call reports through callback.b() rather than onFailure. The nested builder collects
 * timeouts, cookie stores and an OkHttp builder, and the fetcher constructor replaces unset values
 * with defaults.
 */
package com.velbeno.image.network;

import android.net.Uri;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.facebook.imagepipeline.producers.r;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.ImageManager;
import com.velbeno.image.common.log.Log;

import app.image.fetch.CookieStore;
import app.image.fetch.ImageFetchContext;
import app.image.fetch.ImageFetchTimingProducer;
import app.image.fetch.OkHttpClientProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpImageFetcher extends ImageFetchTimingProducer {

    /**
     * A mutable settings holder. Numeric fields left unset stay 0 and clientBuilder stays null;
     * the fetcher constructor replaces both cases with defaults.
     */
    public static class OkHttpImageFetcherBuilder {

        public Set<CookieStore> listeners = new HashSet<>();
        public OkHttpClient.Builder clientBuilder;
        public int connectTimeout;
        public int readTimeout;
        public int writeTimeout;

        Set<CookieStore> getListeners() {
            return this.listeners;
        }

        int getConnectTimeout() {
            return this.connectTimeout;
        }

        int getReadTimeout() {
            return this.readTimeout;
        }

        int getWriteTimeout() {
            return this.writeTimeout;
        }

        OkHttpClient.Builder getClientBuilder() {
            return this.clientBuilder;
        }

        /**
         * Adds to a HashSet, so adding the same CookieStore twice keeps a single entry. When
         * PatchProxy yields anything other than PatchProxyResult.class, that object is returned
         * and nothing is added. The methods below use the same early-return check.
         */
        public OkHttpImageFetcherBuilder addListener(CookieStore cookieStore) {
            Object applyOneRefs = PatchProxy.applyOneRefs(cookieStore, this, OkHttpImageFetcherBuilder.class, "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (OkHttpImageFetcherBuilder) applyOneRefs;
            }
            this.listeners.add(cookieStore);
            return this;
        }

        public OkHttpImageFetcher build() {
            Object apply = PatchProxy.apply(null, this, OkHttpImageFetcherBuilder.class, "2");
            if (apply != PatchProxyResult.class) {
                return (OkHttpImageFetcher) apply;
            }
            return new OkHttpImageFetcher(this);
        }

        public OkHttpImageFetcherBuilder setClientBuilder(OkHttpClient.Builder builder) {
            this.clientBuilder = builder;
            return this;
        }

        public OkHttpImageFetcherBuilder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public OkHttpImageFetcherBuilder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public OkHttpImageFetcherBuilder setWriteTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }
    }

    /**
     * Resolved once in the constructor and never reassigned. listeners holds the builder's own set
     * object, not a new one.
     */
    public final OkHttpClient.Builder clientBuilder;
    public final OkHttpClientProvider clientProvider;
    public final int connectTimeout;
    public final Set<CookieStore> listeners;
    public final int readTimeout;
    public final int writeTimeout;

    /**
     * The builder starts with every timeout at 0, so a fetcher built without setters gets the
     * constructor's defaults.
     */
    public static OkHttpImageFetcherBuilder newBuilder() {
        Object apply = PatchProxy.apply(null, null, OkHttpImageFetcher.class, "1");
        return apply != PatchProxyResult.class ? (OkHttpImageFetcherBuilder) apply : new OkHttpImageFetcherBuilder();
    }

    @Override
    public void onFetchCompleted(ImageFetchContext imageFetchContext, int byteSize) {
        // Closes the body that onResponse stored on the context and clears the field, so a later
        // completion finds null and does not close it again. The superclass completion runs only
        // after the body is released.
        if (PatchProxy.isSupport(OkHttpImageFetcher.class) && PatchProxy.applyVoidTwoRefs(imageFetchContext, byteSize, this, OkHttpImageFetcher.class, "3")) {
            return;
        }
        ResponseBody responseBody = imageFetchContext.responseBody;
        if (responseBody != null) {
            responseBody.close();
            imageFetchContext.responseBody = null;
        }
        super.onFetchCompleted(imageFetchContext, byteSize);
    }

    @Override
    public ImageFetchContext newFetchContext(Consumer<b7.d_2> consumer, ProducerContext producerContext) {
        // Each fetch gets a plain ImageFetchContext wrapping the consumer and producer context;
        // doFetch later reads its statistics and request from it.
        Object applyTwoRefs = PatchProxy.applyTwoRefs(consumer, producerContext, this, OkHttpImageFetcher.class, "2");
        return applyTwoRefs != PatchProxyResult.class ? (ImageFetchContext) applyTwoRefs : new ImageFetchContext(consumer, producerContext);
    }

    /**
     * Copies timing values that the response carries as headers into mHodorTimeStampInfo. The
     * extra Hodor durations are read only while Hodor is enabled. A missing header makes
     * Long.parseLong(null) throw NumberFormatException, which is caught and logged, so fields
     * parsed before it keep their values. For example, with only the start and end headers
     * present, mRequestStartTime and mRequestEndTime are set and every later field is skipped.
     */
    public final void fillHodorTimeStampInfoFromResponseHeader(ImageHttpStatistics imageHttpStatistics, @NonNull Response response) {
        if (PatchProxy.applyVoidTwoRefs(imageHttpStatistics, response, this, OkHttpImageFetcher.class, "5")) {
            return;
        }
        try {
            imageHttpStatistics.mHodorTimeStampInfo.mRequestStartTime = Long.parseLong(response.header("image_request_start_time"));
            imageHttpStatistics.mHodorTimeStampInfo.mRequestEndTime = Long.parseLong(response.header("image_request_end_time"));
            imageHttpStatistics.mHodorTimeStampInfo.mResponseReturnTime = Long.parseLong(response.header("image_response_return_time"));
            if (ImageManager.isHodorEnabled()) {
                imageHttpStatistics.mHodorTimeStampInfo.mHodorBeforeNetDur = Long.parseLong(response.header("image_hodor_before_net_dur"));
                imageHttpStatistics.mHodorTimeStampInfo.mHodorDLNetDur = Long.parseLong(response.header("image_hodor_dl_net_dur"));
                imageHttpStatistics.mHodorTimeStampInfo.mHodorAfterNetDur = Long.parseLong(response.header("image_hodor_after_net_dur"));
                imageHttpStatistics.mHodorTimeStampInfo.mHodorDLNetProgressDur = Long.parseLong(response.header("image_hodor_dl_net_progress_dur"));
                imageHttpStatistics.mHodorTimeStampInfo.mHodorDLNetCallbackDur = Long.parseLong(response.header("image_hodor_dl_net_callback_dur"));
            }
        } catch (Exception e) {
            Log.error("OkHttpImageFetcher", "fillHodorTimeStampInfoFromResponseHeader Error" + e.getMessage());
        }
    }

    @Override
    public void doFetch(final ImageFetchContext imageFetchContext, final r.a_2 callback) {
        if (PatchProxy.applyVoidTwoRefs(imageFetchContext, callback, this, OkHttpImageFetcher.class, "4")) {
            return;
        }
        final ImageHttpStatistics imageHttpStatistics = imageFetchContext.statistics;
        // The fetch-start, enqueue and on-response times all come from System.currentTimeMillis,
        // so they can be subtracted from one another.
        imageHttpStatistics.mHodorTimeStampInfo.mStartFetchTime = System.currentTimeMillis();
        Uri fetchUri = ImageFetcherUtils.buildFetchUri(imageFetchContext.getUri(), imageFetchContext.getRequest().getSizeLevel(), imageFetchContext.getRequest().getCdnTransformer());
        // Collected up front but read only when both Hodor and the CDN-URL option are enabled.
        // Otherwise it stays an empty list.
        List<String> cdnUrls = new ArrayList<>();
        if (ImageManager.isHodorCdnUrlsEnabled()) {
            cdnUrls = ImageFetcherUtils.getHodorCdnUrls(imageFetchContext);
        }
        String fetchUrl = ImageFetcherUtils.getFetchUrl(imageFetchContext, fetchUri);
        Request.Builder builder = new Request.Builder();
        // URL validation and Request.Builder.url both run inside this try. OkHttp's url() throws
        // IllegalArgumentException for a malformed URL, and any exception here is reported through
        // callback.onFailure, ending the fetch before a Call exists.
        try {
            ImageFetcherUtils.checkUrl(fetchUrl, imageFetchContext);
            // noStore tells OkHttp not to keep these responses in its HTTP cache. The statistics
            // object is attached as a typed tag, so anything holding the Request can look it up by
            // ImageHttpStatistics.class.
            Request.Builder cacheControl = builder.cacheControl(new CacheControl.Builder().noStore().build());
            Request.Builder tag = cacheControl.get().tag(ImageHttpStatistics.class, imageHttpStatistics);
            tag.url(fetchUrl);
        } catch (Exception e) {
            Log.error("OkHttpImageFetcher", "url is not valid： " + fetchUrl);
            callback.onFailure(e);
            return;
        }
        if (ImageManager.isHodorEnabled()) {
            ImageFetcherUtils.addHodorHeaders(imageFetchContext, builder);
            if (ImageManager.isHodorCdnUrlsEnabled()) {
                String joinedCdnUrls = ImageFetcherUtils.joinCdnUrls(cdnUrls);
                // An empty join means there are no CDN URLs, and the header is then left out
                // entirely.
                if (!joinedCdnUrls.isEmpty()) {
                    builder.addHeader("Hodor-Cdn-Urls", joinedCdnUrls);
                    Log.info("OkHttpImageFetcher", "add hodor header image request: " + joinedCdnUrls);
                }
            }
            builder.addHeader("Hodor-Connect-Timeout", String.valueOf(ImageManager.getHodorConnectTimeout()));
            builder.addHeader("Hodor-Read-Timeout", String.valueOf(ImageManager.getHodorReadTimeout()));
            if (ImageManager.isHodorPreloadHeaderEnabled()) {
                // Sent as "1" for preload requests and as "0" otherwise.
                String preloadFlag = "0";
                if (imageFetchContext.getRequest().isPreload()) {
                    preloadFlag = "1";
                }
                builder.addHeader("Hodor-Is-Preload", preloadFlag);
            }
        }
        // Added whether or not Hodor is enabled.
        ImageFetcherUtils.addSizeLevelHeader(imageFetchContext.getRequest().getSizeLevel(), builder);
        Request build = builder.build();
        final OkHttpClient okHttpClient = this.clientProvider.get();
        final Call newCall = okHttpClient.newCall(build);
        // Registered before enqueue, so cancelling the image request reaches the OkHttp call.
        // cancel and notifyAll run while holding the Call's monitor, because Object.notifyAll
        // throws IllegalMonitorStateException without it. The notify wakes any thread waiting on
        // that Call object.
        imageFetchContext.getRequest().setCancellationListener(new j7.d_2() {
            public static void cancelCall(final Call call) {
                synchronized (call) {
                    call.cancel();
                    if (ImageManager.isHodorEnabled() && ImageManager.isNotifyOnCancelEnabled()) {
                        call.notifyAll();
                    }
                }
            }

            @Override
            public void b() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                // Off the main thread the cancel runs inline. On the main thread it is handed to
                // the dispatcher's executor through cancelCall, which performs the same locked
                // cancel.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    synchronized (newCall) {
                        newCall.cancel();
                        if (ImageManager.isHodorEnabled() && ImageManager.isNotifyOnCancelEnabled()) {
                            newCall.notifyAll();
                        }
                    }
                } else {
                    // Cancel off the main thread
                    okHttpClient.dispatcher().executorService().execute(() -> cancelCall(newCall));
                }
            }
        });
        imageHttpStatistics.mHodorTimeStampInfo.mCallEnqueueTime = System.currentTimeMillis();
        newCall.enqueue(new Callback() {
            // Shared by onFailure and onResponse. A cancelled call is routed to callback.b(), and
            // any other error goes to callback.onFailure, so a cancellation is not reported
            // through onFailure here.
            public final void handleFailure(@NonNull Call call, @NonNull Exception exc) {
                if (PatchProxy.applyVoidTwoRefs(call, exc, this, getClass(), "3")) {
                    return;
                }
                if (call.isCanceled()) {
                    callback.b();
                } else {
                    callback.onFailure(exc);
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException iOException) {
                if (PatchProxy.applyVoidTwoRefs(call, iOException, this, getClass(), "2")) {
                    return;
                }
                handleFailure(call, iOException);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (PatchProxy.applyVoidTwoRefs(call, response, this, getClass(), "1")) {
                    return;
                }
                imageHttpStatistics.mHodorTimeStampInfo.mOnResponseTime = System.currentTimeMillis();
                if (ImageManager.isHodorEnabled()) {
                    OkHttpImageFetcher.this.fillHodorTimeStampInfoFromResponseHeader(imageHttpStatistics, response);
                }
                Exception exc = null;
                final ResponseBody responseBody = g5.e_2.g(response.body());
                try {
                    // A non-2xx status, or a call that was cancelled after the response arrived,
                    // becomes an OkHttpException. handleFailure then routes it by the cancelled
                    // state.
                    if (!response.isSuccessful() || call.isCanceled()) {
                        exc = new OkHttpException(response);
                    } else {
                        OkHttpImageFetcher.this.onResponseReceived(imageFetchContext);
                        try {
                            // Stored on the context so that onFetchCompleted can close it later.
                            imageFetchContext.responseBody = responseBody;
                            // Written into the last NetworkRequestInfo entry. An empty list or a
                            // non-numeric header throws, which is caught just below and turns into
                            // a failure.
                            if (response.header("Content-Length") != null) {
                                List<NetworkRequestInfo> list = imageHttpStatistics.mRequestInfoList;
                                list.get(list.size() - 1).mContentLength = Long.parseLong(response.header("Content-Length"));
                            }
                            CdnCacheType cdnCacheType = ImageFetcherUtils.parseCdnCacheType(response.header("X-Ks-Cache"));
                            if (cdnCacheType == CdnCacheType.UNKNOWN) {
                                cdnCacheType = ImageFetcherUtils.parseCdnCacheType(response.header("X-Ks-Cache".toLowerCase()));
                            }
                            imageHttpStatistics.mCdnCache = cdnCacheType.toString().toLowerCase();
                            imageHttpStatistics.mImageOrigin = response.header("x-amz-meta-imaginary-from");
                            // The stream is passed with contentLength cast to int; OkHttp returns
                            // -1 when the length is unknown. The body is closed right after this
                            // call returns, so the stream has to be consumed within it.
                            callback.a(responseBody.byteStream(), (int) responseBody.contentLength());
                        } catch (Exception e) {
                            exc = e;
                        }
                    }
                } catch (Throwable th) {
                    // Close the body while keeping the original error
                    try {
                        // Rethrowing leaves onResponse immediately, so the close and handleFailure
                        // further down do not run for this error. A close that fails is attached
                        // as suppressed instead of replacing the original throwable.
                        throw th;
                    } finally {
                        if (responseBody != null) {
                            try {
                                responseBody.close();
                            } catch (Throwable closeError) {
                                th.addSuppressed(closeError);
                            }
                        }
                    }
                }
                // On the normal path the body is closed whether or not the response succeeded, and
                // this happens before any failure is reported.
                if (responseBody != null) {
                    responseBody.close();
                }
                if (exc != null) {
                    handleFailure(call, exc);
                }
            }
        });
    }

    public OkHttpClient.Builder getClientBuilder() {
        return this.clientBuilder;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public Set<CookieStore> getListeners() {
        return this.listeners;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public int getWriteTimeout() {
        return this.writeTimeout;
    }

    /**
     * Non-positive timeouts fall back to connect 3000, read 5000 and write 5000, so
     * setReadTimeout(0), or never calling it, gives 5000. A null client builder becomes a fresh
     * OkHttpClient.Builder. clientProvider is created last and receives this fetcher after every
     * other field has been assigned.
     */
    public OkHttpImageFetcher(OkHttpImageFetcherBuilder okHttpImageFetcherBuilder) {
        Set<CookieStore> listeners = okHttpImageFetcherBuilder.getListeners();
        this.listeners = listeners == null ? new HashSet<>() : okHttpImageFetcherBuilder.getListeners();
        int connectTimeout = okHttpImageFetcherBuilder.getConnectTimeout();
        this.connectTimeout = connectTimeout <= 0 ? 3000 : okHttpImageFetcherBuilder.getConnectTimeout();
        int readTimeout = okHttpImageFetcherBuilder.getReadTimeout();
        this.readTimeout = readTimeout <= 0 ? 5000 : okHttpImageFetcherBuilder.getReadTimeout();
        int writeTimeout = okHttpImageFetcherBuilder.getWriteTimeout();
        this.writeTimeout = writeTimeout > 0 ? okHttpImageFetcherBuilder.getWriteTimeout() : 5000;
        OkHttpClient.Builder clientBuilder = okHttpImageFetcherBuilder.getClientBuilder();
        this.clientBuilder = clientBuilder == null ? new OkHttpClient.Builder() : okHttpImageFetcherBuilder.getClientBuilder();
        this.clientProvider = new OkHttpClientProvider(this);
    }
}
