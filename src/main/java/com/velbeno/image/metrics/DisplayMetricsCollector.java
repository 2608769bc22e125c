/*
 * Turns image-load status callbacks into one serialized metrics record per qualifying load and
 * sends it to the shared metrics reporter and, when the caller context supplies one, to an extra
 * reporter. onImageLoadStatusUpdated filters statuses and moves the work onto the configured
 * metrics executor. collectMetrics picks a request, sets a sampling ratio and calls reportMetrics.
 * reportMetrics fills the instance's metrics field through the fill methods below and
 * ImageMetricsUtils in a fixed order, then serializes it. Each of those methods reads or writes
 * that one field, which collectMetrics replaces at the start of every run.
 */
package com.velbeno.image.metrics;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import sampling.Thresholds;

import com.facebook.common.time.AwakeTimeSinceBootClock;
import com.facebook.drawee.backends.pipeline.info.ImagePerfDataListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.ImageManager;
import com.velbeno.image.MediaSourceBinder;
import com.velbeno.image.callercontext.CallerContext;
import com.velbeno.image.common.log.Log;
import com.velbeno.image.network.ImageHttpStatistics;
import com.velbeno.image.network.NetworkRequestInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import animframes.AnimatedFrames;
import app.metrics.ForwardingMetricsReporter;
import imagetypes.AnimatedImage;
import imagetypes.BitmapImage;
import imagetypes.ImageInfo;
import imagetypes.ImageResult;
import app.imagestats.ImageLoadInfo;
import app.imagestats.StageNames;
import app.imagestats.StatusCodes;
import image.exec.ThreadChecker;

public class DisplayMetricsCollector implements ImagePerfDataListener {

    public static final String TAG = "DisplayMetricsCollector";

    /**
     * Both static fields are read from ImageManager when the class initializes, so ImageManager
     * must be able to supply its reporter and config by then; all instances share them.
     */
    public static final ForwardingMetricsReporter reporter = ImageManager.getMetricsReporter();
    public static final Executor executor = ImageManager.getConfig().getMetricsExecutor();

    /**
     * Checked at the top of every collectMetrics call, before the shared metrics field is
     * replaced.
     */
    public final ThreadChecker throttle = new ThreadChecker();

    /**
     * Scratch record for the load being collected: replaced with a fresh ImageMetrics at the start
     * of each collectMetrics run and then filled in place by every fill method, so its contents
     * belong to the most recent run.
     */
    public ImageMetrics metrics = new ImageMetrics();

    @Override
    public void onImageLoadStatusUpdated(ImageLoadInfo imageLoadInfo, int listenerStatus) {
        // When PatchProxy reports the call as handled, the method returns without doing its own
        // work; the other methods here open with the same kind of check.
        if (PatchProxy.isSupport(DisplayMetricsCollector.class) && PatchProxy.applyVoidTwoRefs(imageLoadInfo, listenerStatus, this, DisplayMetricsCollector.class, "1")) {
            return;
        }
        // Statuses 0, 1 and 2 produce nothing; 3, 4, 5 and 6 are collected on the executor, off
        // the calling thread; any other value is only logged.
        switch (listenerStatus) {

            case 0:
            case 1:
            case 2:
                break;
            case 3:
                // Only status 3 loads can be dropped here, and only while the ignore filter is on
                // and the extra data marks the load as ignored; status 6 never reaches this check.
                if (ImageManager.isIgnoreFilterEnabled() && null != imageLoadInfo && imageLoadInfo.getExtraData() != null && imageLoadInfo.getExtraData().isIgnored()) {
                    return;
                }
                // otherwise handled the same way as status 6
            case 6:
                // Status 6 shares this path and is therefore collected as if it were status 3,
                // including the sampling and sending rules for 3.
                executor.execute(  () -> handleStatus3(imageLoadInfo));
                break;
            case 4:
                executor.execute(() -> handleStatus4(imageLoadInfo));
                break;
            case 5:
                executor.execute(() -> handleStatus5(imageLoadInfo));
                break;
            default:
                Log.error(TAG, "Unexpected status : " + listenerStatus + " occurred in method onImageLoadStatusUpdated.");

        }
    }

    private void handleStatus3(ImageLoadInfo imageLoadInfo) {
        collectMetrics(imageLoadInfo, 3);
    }

    private void handleStatus4(ImageLoadInfo imageLoadInfo) {
        collectMetrics(imageLoadInfo, 4);
    }

    private void handleStatus5(ImageLoadInfo imageLoadInfo) {
        collectMetrics(imageLoadInfo, 5);
    }

    public final void collectMetrics(ImageLoadInfo imageLoadInfo, int listenerStatus) {
        if (PatchProxy.isSupport(DisplayMetricsCollector.class) && PatchProxy.applyVoidTwoRefs(imageLoadInfo, listenerStatus, this, DisplayMetricsCollector.class, "2")) {
            return;
        }
        throttle.checkThread();

        // A null info or one that asks to skip metrics leaves the previous metrics object
        // untouched, since the reset below has not happened yet.
        if (null == imageLoadInfo || imageLoadInfo.shouldSkipMetrics()) {
            return;
        }
        metrics = new ImageMetrics();

        Object callerContext = imageLoadInfo.getCallerContext();
        final ImageRequest request;
        // The request comes from the first non-null source in this order: the image request, the
        // controller's request, element 0 of a non-empty first-available array, then the low-res
        // request.
        if (null != imageLoadInfo.getImageRequest()) {
            request = imageLoadInfo.getImageRequest();
        } else if (null != imageLoadInfo.getControllerImageRequest()) {
            request = imageLoadInfo.getControllerImageRequest();
        } else if (null != imageLoadInfo.getFirstAvailableImageRequests() && imageLoadInfo.getFirstAvailableImageRequests().length > 0) {
            request = imageLoadInfo.getFirstAvailableImageRequests()[0];
        } else if (null != imageLoadInfo.getLowResImageRequest()) {
            request = imageLoadInfo.getLowResImageRequest();
        } else {
            request = null;
        }

        // A load with no request, no source URI or a URI without a scheme is logged and dropped;
        // the caller class name is appended only for a CallerContext with a non-empty name, e.g.
        // "Url is invalid!!! and caller class name is: X".
        if (request == null || request.getSourceUri() == null || request.getSourceUri().getScheme() == null) {
            String message = "Url is invalid!!! ";
            if (callerContext instanceof CallerContext && !((CallerContext) callerContext).getCallerClassName().isEmpty()) {
                message += "and caller class name is: " + ((CallerContext) callerContext).getCallerClassName();
            }
            Log.error(TAG, message);
            return;
        }

        // The ratio is computed from status, URI and caller context; a true "hit_big_image_rule"
        // extra then forces it to 1, and a missing or null extra counts as false.
        metrics.options.ratio = (float) ImageMetricsUtils.computeMetricsRatio(listenerStatus, request.getSourceUri(), callerContext);
        boolean hitDownBigImageRule = false;
        if (null != imageLoadInfo.getExtraData() && null != imageLoadInfo.getExtraData().extras) {
            Object hit = imageLoadInfo.getExtraData().extras.get("hit_big_image_rule");
            hitDownBigImageRule = null != hit && (boolean) hit;
        }
        if (hitDownBigImageRule) {
            metrics.options.ratio = 1;
        }
        // Status 3 (and so status 6) is sampled here against the ratio; other statuses always go
        // on to reportMetrics and are sampled there only for sending, after being logged.
        if (listenerStatus != 3 || Thresholds.shouldReport(metrics.options.ratio)) {
            reportMetrics(request, imageLoadInfo, listenerStatus, hitDownBigImageRule);
        }
    }

    public final void reportMetrics(@NonNull ImageRequest request, ImageLoadInfo imageLoadInfo, int listenerStatus, boolean hitDownBigImageRule) {
        if (PatchProxy.isSupport(DisplayMetricsCollector.class) && PatchProxy.applyVoidFourRefs(request, imageLoadInfo, listenerStatus, hitDownBigImageRule, this, DisplayMetricsCollector.class, "3")) {
            return;
        }
        // These fills run first because the branches below read metrics.stat.status, and
        // fillNetworkInfo must run before resolveCacheType, which takes the network status.
        fillImageInfo(imageLoadInfo);
        ImageMetricsUtils.fillResultStatus(imageLoadInfo, metrics, listenerStatus, imageLoadInfo.getStatusExtra());
        ImageMetricsUtils.fillCacheStats(metrics, hitDownBigImageRule);
        ImageMetricsUtils.fillMemoryCacheState(metrics, request, false);
        fillRequestInfo(imageLoadInfo);

        if (listenerStatus == 3) {
            // First-screen time is controller final time minus controller submit time, e.g.
            // submitted at 1000 and final at 1350 gives 350.
            metrics.stat.firstScreen = imageLoadInfo.getControllerFinalTime() - imageLoadInfo.getControllerSubmitTime();
        } else if (listenerStatus == 4) {
            metrics.stat.stayDuration = computeDuration(imageLoadInfo);
        }

        fillNetworkInfo(imageLoadInfo);

        int dataStatus = imageLoadInfo.getDataStatus();
        long decodeStartTime = imageLoadInfo.getDecodeStartTime();

        // A decode start of -1 means no decode was recorded: decode cost is 0 and dataStatus is
        // forced to 3, which then also feeds resolveCacheType below.
        if (decodeStartTime == -1) {
            metrics.decode.cost = 0;
            metrics.decode.status = StatusCodes.decodeStatus(3);
            dataStatus = 3;
        } else {
            metrics.decode.decoderCost = imageLoadInfo.getDecodeDuration();
            metrics.decode.pendingCost = imageLoadInfo.getDecodePendingDuration();
            // Total decode cost is decoder time plus pending time, e.g. 40 + 15 = 55.
            metrics.decode.cost = imageLoadInfo.getDecodeDuration() + imageLoadInfo.getDecodePendingDuration();
            // An unknown dataStatus (-1) on a load whose status equals loadStatus(4) is treated as
            // 1 before the decode status is derived.
            if (dataStatus == -1 && metrics.stat.status.equals(StatusCodes.loadStatus(4))) {
                dataStatus = 1;
            }
            metrics.decode.status = StatusCodes.decodeStatus(dataStatus);
            ImageMetricsUtils.fillRequestId(metrics, imageLoadInfo);
        }

        // Origin 6, or origin 5 with no cache cost (-1), zeroes the cache and decoded-lookup
        // costs; the other cache fields keep the values of the fresh ImageMetrics.
        if (imageLoadInfo.getImageOrigin() == 6 || (imageLoadInfo.getImageOrigin() == 5 && imageLoadInfo.getCacheCost() == -1)) {
            metrics.cache.cost = 0;
            metrics.cache.decodedMemLookupCost = 0;
        } else {
            metrics.cache.cost = imageLoadInfo.getCacheCost();
            // Per-stage cache costs are copied only when the total cache cost is known, that is, 0
            // or more.
            if (metrics.cache.cost >= 0) {

                metrics.cache.decodedMemLookupCost = imageLoadInfo.getDecodedMemLookupCost();

                metrics.cache.encodedMemLookupCost = imageLoadInfo.getEncodedMemLookupCost();
                metrics.cache.diskLookupCost = imageLoadInfo.getDiskLookupCost();

                metrics.cache.encodedMemPendingCost = imageLoadInfo.getEncodedMemPendingCost();
                // Disk pending time is disk total minus disk lookup, e.g. 30 - 12 = 18; it is -1
                // when either input is -1.
                metrics.cache.diskPendingCost = imageLoadInfo.getDiskLookupCost() != -1 && imageLoadInfo.getDiskTotalCost() != -1 ?
                        imageLoadInfo.getDiskTotalCost() - imageLoadInfo.getDiskLookupCost() : -1;
            }
        }

        // Derived from origin, the possibly adjusted dataStatus, the load status and the network
        // status set by fillNetworkInfo; the network-status change just below happens after this
        // and does not affect it.
        metrics.stat.dataSource = ImageMetricsUtils.resolveCacheType(imageLoadInfo.getImageOrigin(), dataStatus, metrics.stat.status, metrics.network.status);
        ImageMetricsUtils.fillCacheKeyTag(metrics, request);
        metrics.stat.cancelPhase = ImageMetricsUtils.describeCacheLevel(imageLoadInfo.getCacheLevel(), metrics.stat.status);
        // When the load status is loadStatus(4), the cancel phase is cancelPhase(1) and the
        // network status is still networkStatus(-1), the network status becomes networkStatus(1).
        if (metrics.stat.status.equals(StatusCodes.loadStatus(4))
                && metrics.stat.cancelPhase.equals(StatusCodes.cancelPhase(1))
                && metrics.network.status.equals(StatusCodes.networkStatus(-1))) {
            metrics.network.status = StatusCodes.networkStatus(1);
        }

        // Disk cache type is recorded only when the data source is dataSource(3).
        if (metrics.stat.dataSource.equals(StageNames.dataSource(3))) {
            metrics.stat.diskCacheType = imageLoadInfo.getDiskCacheType();
        }

        // Decoded size is filled only for the "memory_decoded" source and only when the extra data
        // carries a decoded size.
        if (metrics.stat.dataSource.equals("memory_decoded") && null != imageLoadInfo.getExtraData() && null != imageLoadInfo.getExtraData().decodedSize) {
            ImageMetricsUtils.fillDecodedSize(metrics, imageLoadInfo.getExtraData().decodedSize);
        }

        // An extra reporter is used only when the caller context is a CallerContext whose
        // extraReporter is a MediaSourceBinder.ExtraReporter; otherwise the record goes to the
        // shared reporter alone.
        MediaSourceBinder.ExtraReporter extraReporter = null;
        Object callerContext = imageLoadInfo.getCallerContext();
        if (callerContext instanceof CallerContext) {
            CallerContext callerContext1 = (CallerContext) callerContext;
            ImageMetricsUtils.fillCallerInfo(callerContext1, metrics);
            Object extraReporterObj = callerContext1.extraReporter;
            if (extraReporterObj instanceof MediaSourceBinder.ExtraReporter) {
                extraReporter = (MediaSourceBinder.ExtraReporter) extraReporterObj;
            }
        }

        ImageMetricsUtils.fillDeviceStatus(metrics);
        ImageMetricsUtils.fillRequestDetails(metrics, imageLoadInfo);
        ImageMetricsUtils.fillRenderTime(metrics, imageLoadInfo);
        ImageMetricsUtils.fillDecodeStats(metrics, imageLoadInfo);
        ImageMetricsUtils.fillRequestTimes(metrics, request, imageLoadInfo.getSubmitTimestamp(), imageLoadInfo.getFetchTimestamp(), imageLoadInfo.getFinishTimestamp());
        ImageMetricsUtils.fillTimeSpan(metrics, imageLoadInfo.getTimeSpanStart(), imageLoadInfo.getTimeSpanEnd(), imageLoadInfo.getTimeSpanTag());
        ImageMetricsUtils.fillCodecLibrary(metrics);

        ImageMetricsUtils.fixErrorCode(metrics, imageLoadInfo.getError());

        if (null != imageLoadInfo.getExtraData() && null != imageLoadInfo.getExtraData().extras) {
            ImageMetricsUtils.fillRequestMerged(metrics, imageLoadInfo.getExtraData().extras);
        }

        // Preload time is read only for merged requests, so fillRequestMerged above must run
        // first.
        if (metrics.stat.requestMerged) {
            ImageMetricsUtils.fillPreloadTime(metrics, imageLoadInfo.getPreloadTime());
        }

        // Request parameters are added only when debug mode or request-param logging is on.
        if (ImageManager.isDebug() || ImageManager.isRequestParamsLogEnabled()) {
            addRequestParams(request, imageLoadInfo);
        }

        finishMetrics(imageLoadInfo);

        // Serialized once, so the logged string and every reported string are identical.
        String metricsStr = metrics.toString();
        // Status 3 was already sampled in collectMetrics, so it is sent without a second check;
        // other statuses are always logged, sent only when the ratio passes, and then checked for
        // a pool violation in the error message.
        if (listenerStatus == 3) {
            reporter.report(metricsStr);
            if (null != extraReporter) {
                extraReporter.report(metricsStr);
            }
        } else {
            Log.info(TAG, metricsStr);
            if (Thresholds.shouldReport(metrics.options.ratio)) {
                reporter.report(metricsStr);
                if (null != extraReporter) {
                    extraReporter.report(metricsStr);
                }
            }
            ImageMetricsUtils.reportPoolViolation(metrics.stat.errorMessage);
        }
    }

    /**
     * Adds identifiers, start times, scale type and request parameters to the extra message; each
     * entry is skipped when its source is missing.
     */
    public final void addRequestParams(@NonNull ImageRequest request, ImageLoadInfo imageLoadInfo) {
        if (PatchProxy.applyVoidTwoRefs(request, imageLoadInfo, this, DisplayMetricsCollector.class, "5")) {
            return;
        }
        if (null != imageLoadInfo.getControllerId()) {
            metrics.extraMessage.addString("controller_id", imageLoadInfo.getControllerId());
        }

        if (null != imageLoadInfo.getRequestId()) {
            metrics.extraMessage.addString("request_id", imageLoadInfo.getRequestId());
        }

        // The start time is tested for non-zero, but its wall-clock counterpart is what gets
        // written.
        if (imageLoadInfo.getImageRequestStartTime() != 0) {
            metrics.extraMessage.addNumber("image_request_start_time", imageLoadInfo.getImageRequestStartWallTime());
        }

        // Start-fetch time comes from the first HTTP statistics entry, and only when
        // fillNetworkInfo set a network cost of 0 or more.
        if (metrics.network.cost >= 0 && imageLoadInfo.getHttpStatistics() != null && !imageLoadInfo.getHttpStatistics().isEmpty()) {
            metrics.extraMessage.addNumber("start_fetch_time", imageLoadInfo.getHttpStatistics().get(0).mHodorTimeStampInfo.mStartFetchTime);
        }


        if (imageLoadInfo.getExtraData() != null && imageLoadInfo.getExtraData().scaleType != null) {
            String scaleType = imageLoadInfo.getExtraData().scaleType.toString();
            metrics.extraMessage.addString("scale_type", scaleType);
        }
        ImageMetricsUtils.fillRequestParams(request, metrics, imageLoadInfo.getCallerContext());
    }


    /**
     * Runs after all other fills: it adds the merged request type when the extras hold one, cast
     * to String, then peak-traffic data.
     */
    public final void finishMetrics(ImageLoadInfo imageLoadInfo) {
        if (PatchProxy.applyVoidOneRefs(imageLoadInfo, this, DisplayMetricsCollector.class, "4")) {
            return;
        }
        if (null != imageLoadInfo.getExtraData() && null != imageLoadInfo.getExtraData().extras && imageLoadInfo.getExtraData().extras.containsKey("merged_request_type")) {
            ImageMetricsUtils.fillMergedRequestType(metrics, (String) imageLoadInfo.getExtraData().extras.get("merged_request_type"));
        }
        ImageMetricsUtils.fillPeakTraffic(metrics);
    }

    public final void fillNetworkInfo(ImageLoadInfo imageLoadInfo) {
        if (PatchProxy.applyVoidOneRefs(imageLoadInfo, this, DisplayMetricsCollector.class, "9")) {
            return;
        }
        metrics.network.retryCount = imageLoadInfo.getRetryCount();
        // A retry count of -1 or less sets the status to networkStatus(3) and fills nothing else,
        // so the cost keeps its default.
        if (metrics.network.retryCount <= -1) {
            metrics.network.status = StatusCodes.networkStatus(3);
            return;
        }
        metrics.network.interceptor = ImageManager.isHodorEnabled() ? "hodor" : "aegon";
        metrics.network.cost = imageLoadInfo.getNetworkCost();
        List<ImageHttpStatistics> statisticsList = imageLoadInfo.getHttpStatistics();
        // With no statistics, the interceptor and cost are already set, but records and the status
        // check below are not reached.
        if (statisticsList == null || statisticsList.size() == 0) {
            Log.error(TAG, "Image download started, but no network info could be reached!!!");
            return;
        }

        // Merging happens before element 0 is read below.
        ImageMetricsUtils.mergeStatistics(statisticsList);

        ImageHttpStatistics statics = statisticsList.get(0);
        if (null != statics) {
            List<NetworkRequestInfo> networkRequestInfos = statics.mRequestInfoList;
            if (null != networkRequestInfos) {
                // Retries are the request-info count minus one, floored at 0: 3 entries give 2, an
                // empty list gives 0.
                int times = networkRequestInfos.size() - 1;
                metrics.network.retryCount = Math.max(0, times);
            }
        }

        ImageMetricsUtils.fillNetworkRecords(statisticsList.get(0), metrics);
        // Unless network status is trusted, a networkStatus(0) result becomes networkStatus(3)
        // when the origin is not 2 and dataStatus is not 2.
        if (!ImageManager.isNetworkStatusTrusted()
                && imageLoadInfo.getImageOrigin() != 2
                && metrics.network.status.equals(StatusCodes.networkStatus(0))
                && imageLoadInfo.getDataStatus() != 2) {
            metrics.network.status = StatusCodes.networkStatus(3);
        }
    }

    /**
     * 请求参数
     */
    public final void fillRequestInfo(ImageLoadInfo imageLoadInfo) {
        if (PatchProxy.applyVoidOneRefs(imageLoadInfo, this, DisplayMetricsCollector.class, "6")) {
            return;
        }
        // A controller request gives a single URL; otherwise each first-available request's URI is
        // added in quotes, e.g. "a" and "b", and element 0 is used for the fields below, or null
        // for an empty array.
        ImageRequest request = imageLoadInfo.getControllerImageRequest();
        if (null != request) {
            metrics.options.url = request.getSourceUri().toString();
        } else {
            ImageRequest[] requestArray = imageLoadInfo.getFirstAvailableImageRequests();
            if (null != requestArray) {
                List<String> uriList = new ArrayList<>();
                for (int i = 0, length = requestArray.length; i < length; i++) {
                    uriList.add("\"" + requestArray[i].getSourceUri().toString() + "\"");
                }
                metrics.options.urls = uriList.toArray(new String[0]);

                request = requestArray.length > 0 ? requestArray[0] : null;
            }
        }
        // viewExists is always true and the request type always requestType(0) here.
        metrics.options.viewExists = true;
        metrics.options.requestType = StatusCodes.requestType(0);
        if (null != request && !request.e().isEmpty()) {
            metrics.options.independentDiskCacheAuth = request.e();
        }
        metrics.options.viewWidth = imageLoadInfo.getViewWidth();
        metrics.options.viewHeight = imageLoadInfo.getViewHeight();

        if (null != imageLoadInfo.getImageRequest()) {
            ImageMetricsUtils.fillResizeInfo(metrics, imageLoadInfo.getImageRequest().y());
        }

        // A view size of 0 or less falls back to the extra data's size, checked separately for
        // width and height.
        if (metrics.options.viewWidth <= 0 && null != imageLoadInfo.getExtraData()) {
            metrics.options.viewWidth = imageLoadInfo.getExtraData().viewWidth;
        }

        if (metrics.options.viewHeight <= 0 && null != imageLoadInfo.getExtraData()) {
            metrics.options.viewHeight = imageLoadInfo.getExtraData().viewHeight;
        }


        if (imageLoadInfo.getRoundingParams() != null) {
            metrics.options.roundingParams = imageLoadInfo.getRoundingParams();
        }

        if (null != request) {
            metrics.options.independentBitmapMemoryCacheChoice = request.f();
        }

    }

    /**
     * When the load status equals loadStatus(3), the duration is measured from controller submit
     * to now on the awake-time clock, e.g. now 5000 and submit 3200 give 1800; otherwise the
     * recorded request duration is returned. PatchProxy's result is used unless it is the
     * PatchProxyResult.class sentinel.
     */
    public final long computeDuration(ImageLoadInfo imageLoadInfo) {
        Object apply = PatchProxy.applyOneRefs(imageLoadInfo, this, DisplayMetricsCollector.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).longValue();
        }
        return (metrics.stat.status.equals(StatusCodes.loadStatus(3))) ?
                (AwakeTimeSinceBootClock.get().now() - imageLoadInfo.getControllerSubmitTime()) : imageLoadInfo.getRequestDuration();
    }

    /**
     * Does nothing without an image result; encoded info is filled from its extras for any result
     * type.
     */
    public final void fillImageInfo(ImageLoadInfo imageLoadInfo) {
        if (PatchProxy.applyVoidOneRefs(imageLoadInfo, this, DisplayMetricsCollector.class, "8")) {
            return;
        }
        ImageResult imageResult = imageLoadInfo.getImageResult();
        if (imageResult == null) {
            return;
        }
        ImageMetricsUtils.fillEncodedInfo(metrics, imageResult.getExtras());
        if (imageResult instanceof com.facebook.imagepipeline.image.a_2) {
            ImageInfo imageInfo = ((com.facebook.imagepipeline.image.a_2) imageResult);
            metrics.decode.width = imageInfo.getWidth();
            metrics.decode.height = imageInfo.getHeight();
            // A static bitmap counts as one frame; its bitmap type is the config name, left unset
            // if the bitmap or config is null.
            if (imageInfo instanceof BitmapImage) {
                metrics.meta.frameCount = 1;
                Bitmap bitmap = ((BitmapImage) imageInfo).getBitmap();
                if (bitmap != null && bitmap.getConfig() != null) {
                    metrics.decode.bitmapType = bitmap.getConfig().toString();
                }
            } else if (imageInfo instanceof AnimatedImage) {
                // Animated images always report ARGB_8888 as bitmap type and take their frame
                // count from their frames when present.
                AnimatedImage animatedImage = (AnimatedImage) imageInfo;
                metrics.decode.bitmapType = Bitmap.Config.ARGB_8888.name();
                AnimatedFrames frameResult = animatedImage.getFrames();
                if (frameResult != null) {
                    metrics.meta.frameCount = frameResult.getFrameCount();
                }
            } else {
                Log.error(TAG, "Unknown image type.");
            }
        }
    }

    /**
     * Visibility changes add nothing to metrics; only load status updates do.
     */
    @Override
    public void onImageVisibilityUpdated(ImageLoadInfo imageLoadInfo, int visibility) {

    }
}
