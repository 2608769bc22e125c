/*
 * Collects per-producer timing for Fresco image requests. onRequestStart tracks a request only
 * when its caller context is a RequestContext. It stores a fresh ProcedureMetrics in that context
 * under the request id and keeps the context in mContextMap. Each producer start, success, failure
 * or cancellation looks up that context, converts the stored entry with ProcedureUtils and passes
 * it to the profiler registered under the producer's name. Request success, failure or
 * cancellation removes the id from mContextMap, and later producer events for that id are then
 * ignored.
 */
package com.velbeno.image.metrics;

import com.facebook.common.internal.ImmutableMap;
import com.facebook.imagepipeline.listener.BaseRequestListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.robust.PatchProxy;

import procedure.ProcedureUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import imagemetrics.BitmapProducerProfiler;
import imagemetrics.DecodeProducerProfiler;
import imagemetrics.DiskProducerProfiler;
import imagemetrics.EncodedMemoryProducerProfiler;
import imagemetrics.NetworkProducerProfiler;
import imagemetrics.ProcedureMetrics;
import imagemetrics.ProducerProfiler;
import imagemetrics.RequestContext;

public class InstrumentsRequestListener extends BaseRequestListener {

    public static final boolean DEBUG = false;
    public static final String TAG = "InstrumentsListener";

    /**
     * Request id to its caller context; an entry lives from onRequestStart until the request ends.
     */
    public final ConcurrentHashMap<String, RequestContext> mContextMap = new ConcurrentHashMap<>();
    /**
     * Profilers keyed by their own getName(); producers with any other name get no timing.
     */
    public final Map<String, ProducerProfiler> mProducerProfilers;

    public InstrumentsRequestListener() {
        NetworkProducerProfiler networkProducerProfiler = new NetworkProducerProfiler();
        DiskProducerProfiler diskProducerProfiler = new DiskProducerProfiler();
        DecodeProducerProfiler decodeProducerProfiler = new DecodeProducerProfiler();
        EncodedMemoryProducerProfiler encodedMemoryProducerProfiler = new EncodedMemoryProducerProfiler();
        BitmapProducerProfiler bitmapProducerProfiler = new BitmapProducerProfiler();
        mProducerProfilers = ImmutableMap.of(
                networkProducerProfiler.getName(), networkProducerProfiler,
                diskProducerProfiler.getName(), diskProducerProfiler,
                decodeProducerProfiler.getName(), decodeProducerProfiler,
                encodedMemoryProducerProfiler.getName(), encodedMemoryProducerProfiler,
                bitmapProducerProfiler.getName(), bitmapProducerProfiler
        );
    }

    @Override
    public void onProducerFinishWithCancellation(String requestId, String producerName, @Nullable Map<String, String> extraMap) {
        if (PatchProxy.applyVoidThreeRefs(requestId, producerName, extraMap, this, InstrumentsRequestListener.class, "8")) {
            return;
        }
        RequestContext requestContext = mContextMap.get(requestId);
        if (requestContext == null) {
            return;
        }
        // Reads the entry that onRequestStart put into the context under this id.
        ProcedureMetrics metric = ProcedureUtils.toProcedureMetrics(requestContext.get().get(requestId));
        ProducerProfiler producerProfiler = mProducerProfilers.get(producerName);
        if (producerProfiler != null) {
            producerProfiler.onCancel(metric, requestId, extraMap);
        }
    }

    @Override
    public void onProducerFinishWithFailure(String requestId, String producerName, Throwable throwable, @Nullable Map<String, String> extraMap) {
        if (PatchProxy.applyVoidFourRefs(requestId, producerName, throwable, extraMap, this, InstrumentsRequestListener.class, "7")) {
            return;
        }
        RequestContext requestContext = mContextMap.get(requestId);
        if (requestContext == null) {
            return;
        }
        ProcedureMetrics metric = ProcedureUtils.toProcedureMetrics(requestContext.get().get(requestId));
        ProducerProfiler producerProfiler = mProducerProfilers.get(producerName);
        if (producerProfiler != null) {
            producerProfiler.onFailure(metric, requestId, throwable, extraMap);
        }
    }

    @Override
    public void onProducerFinishWithSuccess(String requestId, String producerName, @Nullable Map<String, String> extraMap) {
        if (PatchProxy.applyVoidThreeRefs(requestId, producerName, extraMap, this, InstrumentsRequestListener.class, "6")) {
            return;
        }
        RequestContext requestContext = mContextMap.get(requestId);
        if (requestContext == null) {
            return;
        }
        ProcedureMetrics metric = ProcedureUtils.toProcedureMetrics(requestContext.get().get(requestId));
        ProducerProfiler producerProfiler = mProducerProfilers.get(producerName);
        if (producerProfiler != null) {
            producerProfiler.onSuccess(metric, requestId, extraMap);
        }
    }

    @Override
    public void onProducerStart(String requestId, String producerName) {
        if (PatchProxy.applyVoidTwoRefs(requestId, producerName, this, InstrumentsRequestListener.class, "5")) {
            return;
        }
        RequestContext requestContext = mContextMap.get(requestId);
        if (requestContext == null) {
            return;
        }
        ProcedureMetrics metric = ProcedureUtils.toProcedureMetrics(requestContext.get().get(requestId));
        ProducerProfiler producerProfiler = mProducerProfilers.get(producerName);
        if (producerProfiler != null) {
            producerProfiler.onStart(metric, requestId);
        }
    }

    @Override
    public void onRequestCancellation(String requestId) {
        if (PatchProxy.applyVoidOneRefs(requestId, this, InstrumentsRequestListener.class, "4")) {
            return;
        }
        // Only the lookup entry is dropped; the ProcedureMetrics stored in the RequestContext
        // stays there.
        mContextMap.remove(requestId);
    }

    @Override
    public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
        // The proxy call, with isPrefetch boxed, is made only when PatchProxy.isSupport reports
        // support.
        if (PatchProxy.isSupport(InstrumentsRequestListener.class) && PatchProxy.applyVoidFourRefs(request, requestId, throwable, Boolean.valueOf(isPrefetch), this, InstrumentsRequestListener.class, "3")) {
            return;
        }
        mContextMap.remove(requestId);
    }

    @Override
    public void onRequestStart(ImageRequest request, Object context, String requestId, boolean isPrefetch) {
        if (PatchProxy.isSupport(InstrumentsRequestListener.class) && PatchProxy.applyVoidFourRefs(request, context, requestId, Boolean.valueOf(isPrefetch), this, InstrumentsRequestListener.class, "1")) {
            return;
        }
        // Requests started with any other context are never tracked, so all of their producer
        // events return early.
        if (!(context instanceof RequestContext)) {
            return;
        }
        RequestContext requestContext = (RequestContext) context;
        // A repeated start with the same id replaces the earlier metrics.
        requestContext.get().put(requestId, new ProcedureMetrics());
        mContextMap.put(requestId, requestContext);
    }

    @Override
    public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
        if (PatchProxy.isSupport(InstrumentsRequestListener.class) && PatchProxy.applyVoidThreeRefs(request, requestId, Boolean.valueOf(isPrefetch), this, InstrumentsRequestListener.class, "2")) {
            return;
        }
        mContextMap.remove(requestId);
    }

    @Override
    public boolean requiresExtraMap(String requestId) {
        // Always true, so producers build and pass extra maps to the finish callbacks for every
        // request.
        return true;
    }
}
