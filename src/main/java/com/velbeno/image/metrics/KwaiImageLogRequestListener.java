/*
 * Logs image requests from Fresco's request listener callbacks, tagging each line with the
 * request, its caller context and elapsed time. onRequestStart stores the start time, the
 * ImageRequest and, for an ImageCallerContext, the caller context in three maps keyed by request
 * id. Every log overload funnels into the four-argument log, which reads those maps. Success,
 * failure and cancellation of the whole request call clearMap after logging, so entries last only
 * for the request's lifetime. Producer-level failures and cancellations are logged but leave the
 * maps in place.
 */
package com.velbeno.image.metrics;

import android.annotation.SuppressLint;

import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.robust.PatchProxy;
import com.velbeno.image.callercontext.ImageCallerContext;
import com.velbeno.image.common.log.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Silences Android lint's check on log tags longer than 23 characters; TAG below is 27.
 */
@SuppressLint("LongLogTag")
public class KwaiImageLogRequestListener extends BaseRequestListener {

    public static final String TAG = "KwaiImageLogRequestListener";

    /**
     * The three maps share requestId keys. ConcurrentHashMap rejects null keys and values, so a
     * null requestId throws in put, get and remove.
     */
    public Map<String, ImageCallerContext> mCallerContextMap = new ConcurrentHashMap<>();
    public Map<String, ImageRequest> mImageRequestMap = new ConcurrentHashMap<>();
    public Map<String, Long> mImageRequestStartTimeMap = new ConcurrentHashMap<>();

    /**
     * Removing an absent key does nothing, so this can run twice, or for a request that never
     * started, without error.
     */
    public final void clearMap(String requestId) {
        if (PatchProxy.applyVoidOneRefs(requestId, this, KwaiImageLogRequestListener.class, "11")) {
            return;
        }

        mCallerContextMap.remove(requestId);
        mImageRequestMap.remove(requestId);
        mImageRequestStartTimeMap.remove(requestId);
    }

    @Override
    public void onProducerFinishWithCancellation(String requestId, String producerName, Map<String, String> extraMap) {
        if (PatchProxy.applyVoidThreeRefs(requestId, producerName, extraMap, this, KwaiImageLogRequestListener.class, "6")) {
            return;
        }

        super.onProducerFinishWithCancellation(requestId, producerName, extraMap);
        // The maps are not cleared here, so later events for the same request still print its
        // ImageRequest, context and duration.
        log(
                "onProducerFinishWithCancellation",
                requestId,
                "producerName:[" + producerName + "]"
                        + " extraMap:[" + extraMap + "]"
        );
    }

    @Override
    public void onProducerFinishWithFailure(String requestId, String producerName, Throwable t, Map<String, String> extraMap) {
        if (PatchProxy.applyVoidFourRefs(requestId, producerName, t, extraMap, this, KwaiImageLogRequestListener.class, "5")) {
            return;
        }

        super.onProducerFinishWithFailure(requestId, producerName, t, extraMap);
        // Same line as a cancellation, with the producer's Throwable passed through to Log.write.
        log(
                "onProducerFinishWithFailure",
                requestId,
                "producerName:[" + producerName + "]"
                        + " extraMap:[" + extraMap + "]",
                t
        );
    }

    @Override
    public void onRequestCancellation(String requestId) {
        if (PatchProxy.applyVoidOneRefs(requestId, this, KwaiImageLogRequestListener.class, "4")) {
            return;
        }

        super.onRequestCancellation(requestId);
        // Logging must come before clearMap; in the other order the line would print empty
        // ImageRequest, callerContext and duration fields.
        log("onRequestCancellation", requestId);
        clearMap(requestId);
    }

    @Override
    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
        if (PatchProxy.isSupport(KwaiImageLogRequestListener.class) && PatchProxy.applyVoidFourRefs(request, requestId, throwable, Boolean.valueOf(isPrefetch), this, KwaiImageLogRequestListener.class, "3")) {
            return;
        }

        super.onRequestFailure(request, requestId, throwable, isPrefetch);
        log("onRequestFailure", requestId, throwable);
        clearMap(requestId);
    }

    @Override
    public void onRequestStart(ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
        if (PatchProxy.isSupport(KwaiImageLogRequestListener.class) &&
                PatchProxy.applyVoidFourRefs(request, callerContext, requestId, Boolean.valueOf(isPrefetch), this, KwaiImageLogRequestListener.class, "1")) {
            return;
        }

        // Wall-clock start time that log subtracts from; a start at 1000 and a failure at 1250
        // give duration:[250].
        mImageRequestStartTimeMap.put(requestId, System.currentTimeMillis());
        super.onRequestStart(request, callerContext, requestId, isPrefetch);
        // A null request would throw here, because ConcurrentHashMap does not accept null values.
        mImageRequestMap.put(requestId, request);

        // Other context types, including null, are not stored, so their log lines show
        // callerContext:[].
        if (callerContext instanceof ImageCallerContext) {
            mCallerContextMap.put(requestId, (ImageCallerContext) callerContext);
        }

    }



    @Override
    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
        if (PatchProxy.isSupport(KwaiImageLogRequestListener.class) && PatchProxy.applyVoidThreeRefs(request, requestId, Boolean.valueOf(isPrefetch), this, KwaiImageLogRequestListener.class, "2")) {
            return;
        }

        // Success clears the maps without logging; only failures and cancellations produce lines.
        super.onRequestSuccess(request, requestId, isPrefetch);
        clearMap(requestId);
    }

    /**
     * Each shorter overload fills in an empty additionalLog or a null Throwable and delegates,
     * ending in the four-argument form.
     */
    public final void log(String event, String requestId, Throwable throwable) {
        if (PatchProxy.applyVoidThreeRefs(event, requestId, throwable, this, KwaiImageLogRequestListener.class, "8")) {
            return;
        }

        log(event, requestId, "", throwable);
    }

    public final void log(String event, String requestId) {
        if (PatchProxy.applyVoidTwoRefs(event, requestId, this, KwaiImageLogRequestListener.class, "7")) {
            return;
        }

        log(event, requestId, "");
    }

    public final void log(String event, String requestId, String additionalLog) {
        if (PatchProxy.applyVoidThreeRefs(event, requestId, additionalLog, this, KwaiImageLogRequestListener.class, "9")) {
            return;
        }

        log(event, requestId, additionalLog, null);
    }

    public final void log(String event, String requestId, String additionalLog, Throwable t) {
        if (PatchProxy.applyVoidFourRefs(event, requestId, additionalLog, t, this, KwaiImageLogRequestListener.class, "10")) {
            return;
        }

        // Missing entries become empty strings. A request that was never started, or that was
        // already cleared, logs ImageRequest:[] callerContext:[] duration:[].
        ImageCallerContext callerContext = mCallerContextMap.get(requestId);
        String callerContextString = callerContext == null ? "" : callerContext.toString();
        Long startTime = mImageRequestStartTimeMap.get(requestId);
        String requestTime = startTime != null ? String.valueOf(System.currentTimeMillis() - startTime) : "";
        final ImageRequest imageRequest = mImageRequestMap.get(requestId);
        String requestString = imageRequest != null ? imageRequest.toString() : "";

        // Produces for example: onRequestCancellation >>> requestId:[7] ImageRequest:[...]
        // callerContext:[...] duration:[250] followed by the extra text.
        Log.write(
                TAG,
                event + " >>>"
                        + " requestId:[" + requestId + "]"
                        + " ImageRequest:[" + requestString + "]"
                        + " callerContext:[" + callerContextString + "]"
                        + " duration:[" + requestTime + "]"
                        + " " + additionalLog,
                t
        );
    }
}
