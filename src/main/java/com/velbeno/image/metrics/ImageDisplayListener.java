/*
 * Tracks each Fresco image display by controller id, from submit until its final image, failure or
 * release, then samples it and reports one ImageDisplayMetrics per id. onSubmit stores the metrics
 * in mEvents. Each terminal callback removes the entry, so only the first terminal callback for an
 * id reports it. reportLog sets the duration and picks a sampling ratio. For a sampled display it
 * adds caller details and the request's procedure metrics, taken from the request listener, to a
 * JSON extra message and hands the result to the MetricsConfig reporter.
 */
package com.velbeno.image.metrics;

import androidx.annotation.NonNull;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.fresco.ui.common.BaseControllerListener2;
import com.facebook.fresco.ui.common.ControllerListener2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.callercontext.CallerContext;
import com.velbeno.image.common.log.Log;

import imageresult.ImageResult;
import imageresult.StaticImageResult;

import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import checks.Preconditions;

import imageconfig.MetricsConfig;

import jsonutil.GsonHolder;

import sampling.RatioUtils;

import imagemetrics.DisplayLog;
import imagemetrics.RequestMetrics;
import imagemetrics.ProcedureMetrics;

public class ImageDisplayListener extends BaseControllerListener2<ImageResult> {

    /**
     * Looked up by request id in reportLog to attach the pipeline procedure metrics.
     */
    public final MetricsRequestListener mRequestListener;
    public static final String TAG = "ImageDisplayListener";
    /**
     * Controller id to its pending metrics; an entry exists from onSubmit until the first failure,
     * final image or release.
     */
    public ConcurrentHashMap<String, ImageDisplayMetrics> mEvents = new ConcurrentHashMap<>();

    public ImageDisplayListener(MetricsRequestListener listener) {
        mRequestListener = listener;
    }

    /**
     * Read once when the class loads, so later config changes are not seen by these three values.
     */
    public final static float sSuccessRatio = MetricsConfig.getSuccessRatio();
    public final static float sFailedRatio = MetricsConfig.getFailedRatio();
    public final static int sLargeImageThreshold = MetricsConfig.getLargeImageThreshold();
    /**
     * Used in place of the success or failure ratio for images classed as large.
     */
    public final static float LARGE_IMAGE_RATIO = (float) 1.0;
    /**
     * Error text for displays released without any final image or failure.
     */
    public final static String SCROLL_FAST = "no result call back or scroll fast";

    /**
     * Produces the throwable's class name plus ": " and its message, e.g. an IOException with
     * message timeout gives java.io.IOException: timeout. Without a message only the class name is
     * returned, and a null throwable gives "".
     */
    public final String getErrorMsg(Throwable t) {
        Object result = PatchProxy.applyOneRefs(t, this, ImageDisplayListener.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        if (t == null) {
            return "";
        }
        String router = t.getClass().getName();
        String message = t.getMessage();
        if (message != null) {
            return router + ": " + message;
        }
        return router;
    }

    @Override
    public void onSubmit(String id, Object o, @Nullable ControllerListener2.Extras controllerContext) {
        if (PatchProxy.applyVoidThreeRefs(id, o, controllerContext, this, ImageDisplayListener.class, "1")) {
            return;
        }
        CallerContext callerContext = null;
        // Any other object leaves callerContext null, so the request id can then come only from
        // the controller extras.
        if (o != null && o instanceof CallerContext) {
            callerContext = (CallerContext) o;
        }
        ImageDisplayMetrics metrics = new ImageDisplayMetrics(callerContext, controllerContext);
        metrics.submitTime = System.currentTimeMillis();
        // A second submit under the same id replaces the earlier entry, and that earlier entry is
        // never reported.
        mEvents.put(id, metrics);
    }

    @Override
    public void onFailure(String id, Throwable throwable, @Nullable ControllerListener2.Extras extraData) {
        if (PatchProxy.applyVoidThreeRefs(id, throwable, extraData, this, ImageDisplayListener.class, "3")) {
            return;
        }
        // Removing the entry keeps a later release for this id from reporting it again.
        ImageDisplayMetrics metrics = mEvents.remove(id);
        if (metrics != null) {
            metrics.errorMsg = getErrorMsg(throwable);
            metrics.displayResult = ImageDisplayMetrics.DisplayResult.FAILED;
            reportLog(metrics, null, extraData);
        }
    }

    @Override
    public void onFinalImageSet(@NonNull String id, @Nullable ImageResult imageResult, @Nullable ControllerListener2.Extras extraData) {
        if (PatchProxy.applyVoidThreeRefs(id, imageResult, extraData, this, ImageDisplayListener.class, "2")) {
            return;
        }
        ImageDisplayMetrics metrics = mEvents.remove(id);
        if (metrics != null) {
            metrics.displayResult = ImageDisplayMetrics.DisplayResult.FINISHED;
            // Any non-null result that is not a StaticImageResult counts as animated.
            if (imageResult != null && !(imageResult instanceof StaticImageResult)) {
                metrics.animated = true;
            }
            reportLog(metrics, imageResult, extraData);
        }
    }

    @Override
    public void onRelease(String id, @Nullable ControllerListener2.Extras extraData) {
        if (PatchProxy.applyVoidTwoRefs(id, extraData, this, ImageDisplayListener.class, "4")) {
            return;
        }
        // Reached only when neither a failure nor a final image removed the entry first.
        ImageDisplayMetrics metrics = mEvents.remove(id);
        if (metrics != null) {
            if (metrics.displayResult == ImageDisplayMetrics.DisplayResult.UNKNOWN) {
                // UNKNOWN情况: 目前没有Failure回调的情况都归在一个类里
                metrics.errorMsg = SCROLL_FAST;
                metrics.displayResult = ImageDisplayMetrics.DisplayResult.CANCELLED;
            }
            reportLog(metrics, null, extraData);
        }
    }

    public final void reportLog(ImageDisplayMetrics metrics, ImageResult imageResult, ControllerListener2.Extras extraData) {
        if (PatchProxy.applyVoidThreeRefs(metrics, imageResult, extraData, this, ImageDisplayListener.class, "6")) {
            return;
        }
        // Guards against reporting the same metrics twice. reported is set before the reporter
        // check, so metrics still count as reported when no reporter is configured.
        Preconditions.checkNotNull(metrics);
        Preconditions.checkState(!metrics.reported);
        metrics.reported = true;
        if (MetricsConfig.getReporter() == null) {
            return;
        }

        // Display time in milliseconds since onSubmit stored submitTime.
        metrics.displayDuration = System.currentTimeMillis() - metrics.submitTime;
        metrics.ratio = metrics.displayResult == ImageDisplayMetrics.DisplayResult.FINISHED
                ? sSuccessRatio : sFailedRatio;
        // A threshold of 0 or 1 disables the large-image test. Otherwise the pixel count is
        // compared with the threshold times extraData.h times extraData.g; with threshold 2 and a
        // product of 10,000, a 100 by 200 image (20,000 pixels) is large.
        if (imageResult != null && extraData != null && sLargeImageThreshold > 1) {
            metrics.largeImage = imageResult.getWidth() * imageResult.getHeight() >= sLargeImageThreshold * extraData.h * extraData.g;
            if (metrics.largeImage) {
                metrics.ratio = LARGE_IMAGE_RATIO;
            }
        }
        // A display left out of the sample is dropped here, after its duration and ratio are
        // already set.
        if (!RatioUtils.isSampled(metrics.ratio)) {
            return;
        }

        DisplayLog displayLog = new DisplayLog();
        if (metrics.callerContext != null) {
            displayLog.bizType = metrics.callerContext.bizType;
            if (metrics.callerContext.imageSource != null) {
                displayLog.imageSource = metrics.callerContext.imageSource.name();
            }
            displayLog.callerTag = metrics.callerContext.callerTag;
            displayLog.callerExtra = metrics.callerContext.getCallerExtra();
        }
        displayLog.animated = metrics.animated;
        displayLog.paused = Fresco.getImagePipeline().isPaused();
        displayLog.largeImage = metrics.largeImage;

        String requestId = metrics.getRequestId();
        // With no id from either context, the lookup uses an empty string.
        if (requestId == null) {
            requestId = "";
        }

        RequestMetrics requestMetrics = mRequestListener.getMetricsWithRequestId(requestId);
        if (requestMetrics != null) {
            ProcedureMetrics metrics1 = requestMetrics.getProcedures();
            try {
                // A serialization failure is logged and the log goes out without procedures.
                displayLog.procedures = GsonHolder.GSON.toJsonTree(metrics1);
            } catch (Exception e) {
                Log.error(TAG, "merged procedures to jsonTree error: ", e);
            }
        }
        try {
            // If this fails, extraMessage keeps its previous value and the report is still sent.
            metrics.extraMessage = GsonHolder.GSON.toJson(displayLog);
        } catch (Exception e) {
            Log.error(TAG, "extraMessage toJson error: ", e);
        }

        MetricsConfig.getReporter().report(metrics);
    }
}
