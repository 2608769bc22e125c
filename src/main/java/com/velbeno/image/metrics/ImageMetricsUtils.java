/*
 * Fills an ImageMetrics record with diagnostics for one image load. Each static method reads one
 * source and writes typed fields or JSON properties on the shared extraMessage. The sources are
 * the caller context, the ImageRequest, the network statistics, the pipeline caches, the load info
 * object and the pipeline's extra-info maps. Most methods first offer the call to PatchProxy and
 * return at once, or return its result, when PatchProxy handles it. Several methods read fields
 * that others write, so call order matters: fillCodecLibrary reads meta.format,
 * buildCacheKeyString and fillCacheKeyTag read stat.cacheType, fillErrorCode reads stat.status
 * from fillTimeline, and isBigImageRule reads meta and options sizes.
 */
package com.velbeno.image.metrics;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.util.Pair;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.statfs.StatFsHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.CountingLruMap;
import com.facebook.imagepipeline.cache.j;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.gson.JsonObject;
import com.kwai.performance.overhead.battery.monitor.BatteryMonitor;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.ImageManager;
import com.velbeno.image.cache.CacheRecordManager;
import com.velbeno.image.callercontext.CallerContext;
import com.velbeno.image.callercontext.CallerTimeInfo;
import com.velbeno.image.cdn.CdnResizeMode;
import com.velbeno.image.common.log.Log;
import com.velbeno.image.common.utils.AppUtils;
import com.velbeno.image.metrics.ImageMetrics.Network.RequestInfo;
import com.velbeno.image.metrics.ImageMetrics.PostProcess.ProcessorInfo;
import com.velbeno.image.network.ImageHttpStatistics;
import com.velbeno.image.network.NetworkRequestInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import imagecache.CacheRecord;
import app.image.cache.ImageCacheRegistry;
import app.image.cache.IndependentBitmapCacheRegistry;
import imagecache.IndependentCacheKeyFactory;
import app.image.cache.IndependentDiskCacheRegistry;
import talveno.CdnResizeUtils;
import app.image.fetch.NetworkOptimizationConfigs;
import app.image.fetch.PeakTrafficConfigs;
import app.image.request.CachedImageRequest;
import imagerequest.ImageResizeHelper;
import app.imagestats.b_2;
import app.imagestats.f_2;
import app.pipeline.l;

public class ImageMetricsUtils {
  public static final String TAG = "ImageMetricsUtils";
  public static final String NO_RESULT_MESSAGE = "no result call back or scroll fast";
  /**
   * Maps an upper-case meta.format name to a decoder library label for fillCodecLibrary. Keys must
   * be upper case, which fillEncodedInfo and fillNetworkRecords ensure by upper-casing before
   * storing the format. A format absent here, such as a plain WEBP entry, looks up as null.
   */
  public static final Map<String, String> FORMAT_LIBRARY_MAP =
      new HashMap<String, String>() {
        {
          put("KPG", "HeifImageDecoderSoft");
          put("KVIF", "HeifImageDecoderSoft");
          put("WEBP_EXTENDED", "libwebp");
          put("WEBP_LOSSLESS", "libwebp");
          put("HEIF", "HeifImageDecoderSoft");
          put("PNG", "libpng");
          put("WEBP_EXTENDED_WITH_ALPHA", "libwebp");
          put("JPEG", "libjpeg-turbo");
          put("GIF", "libgif");
          put("WEBP_ANIMATED", "libwebp");
          put("WEBP_SIMPLE", "libwebp");
        }
      };

  /**
   * Copies caller identity into bizInfo, stat and extraMessage. Every field except callerTag is
   * copied only when non-null, so earlier values survive a missing field. callerTag is always
   * overwritten, even with null. callerClass is checked with isEmpty(), so it must not be null.
   * The scene is stored lower-cased from its toString().
   */
  public static void fillCallerInfo(@NonNull CallerContext callerContext,
      @NonNull ImageMetrics imageMetrics) {
    if (PatchProxy.applyVoidTwoRefs(callerContext, imageMetrics, null, ImageMetricsUtils.class, "1")) {
      return;
    }
    if (callerContext.biz != null) {
      imageMetrics.bizInfo.biz = callerContext.biz;
    }

    imageMetrics.stat.callerTag = callerContext.callerTag;

    String callerName = callerContext.getCallerName();
    if (callerName != null) {
      imageMetrics.bizInfo.callerName = callerName;
    }

    String viewName = callerContext.viewName;
    if (viewName != null) {
      imageMetrics.bizInfo.viewName = viewName;
    }

    if (callerContext.scene != null) {
      imageMetrics.bizInfo.scene = callerContext.scene.toString().toLowerCase();
    }

    String photoId = callerContext.photoId;
    if (photoId != null) {
      imageMetrics.extraMessage.addProperty("photo_id", photoId);
    }

    if (!callerContext.callerClass.isEmpty()) {
      imageMetrics.extraMessage.addProperty("caller_class", callerContext.callerClass);
    }
  }

  /**
   * Records a snapshot of the request and the current pipeline settings as extraMessage
   * properties. These include resize, CDN resize flag, cache key, timeouts, retry and concurrency
   * limits, processing label, expected dimension and disk usage. The cache key depends on
   * stat.cacheType, so the cache type should be resolved before this call.
   */
  public static void fillRequestParams(@NonNull ImageRequest imageRequest,
      @NonNull ImageMetrics imageMetrics, @Nullable Object callerContext) {
    if (PatchProxy.applyVoidThreeRefs(imageRequest, imageMetrics, callerContext, null, ImageMetricsUtils.class, "36")) {
      return;
    }
    JsonObject extraMessage = imageMetrics.extraMessage;
    // Formats as "width x height, maxBitmapSize", with the float rounded by Math.round; 720, 1280
    // and 2048.0 give "720x1280, 2048".
    if (imageRequest.y() != null) {
      ResizeOptions resize = imageRequest.y();
      extraMessage.addProperty("resize", resize.width + "x" + resize.height + ", " + Math.round(resize.maxBitmapSize));
    }

    extraMessage.addProperty("is_cdn_resize",
        imageRequest instanceof CachedImageRequest && ((CachedImageRequest) imageRequest).hasCdnTransformer());

    extraMessage.addProperty("cache_key", buildCacheKeyString(imageRequest, callerContext, imageMetrics));

    extraMessage.addProperty("connect_timeout", ImageManager.getConnectTimeout());
    extraMessage.addProperty("read_timeout", ImageManager.getReadTimeout());
    extraMessage.addProperty("max_retry_count", ImageManager.getMaxRetryCount());

    extraMessage.addProperty("enable_network_priority_optimization",
        NetworkOptimizationConfigs.isPriorityFetcherEnabled());
    extraMessage.addProperty("max_concurrent_network_requests_count",
        NetworkOptimizationConfigs.getMaxConcurrentRequests());
    extraMessage.addProperty("max_concurrent_low_pri_network_requests_count",
        NetworkOptimizationConfigs.getMaxConcurrentLowPriRequests());
    extraMessage.addProperty("max_requests_per_host",
        ImageManager.getMaxRequestsPerHost());
    extraMessage.addProperty("max_encoded_memory_cache_size_limit",
        ImageManager.getMaxEncodedMemoryCacheSizeLimit());

    String processDesc = describeImageProcess(imageRequest);
    // describeImageProcess returns an empty string when the request needs no processing label, and
    // then no property is written.
    if (!processDesc.isEmpty()) {
      extraMessage.addProperty("image_process_type", processDesc);
    }

    if (imageRequest.l() > 0 || imageRequest.k() > 0) {
      extraMessage.addProperty("expected_dimension", imageRequest.l() + "x" + imageRequest.k());
    }

    fillDiskStatus(extraMessage);
    // bitmap_memory_status is only available from the independent bitmap cache, so it is added
    // only when independent configs exist.
    if (IndependentBitmapCacheRegistry.hasConfigs()) {
      extraMessage.addProperty("bitmap_memory_status", ((j) Fresco.getImagePipelineFactory().p()).v());
    }
  }

  /**
   * Writes disk usage as "usedKB/limitMB" strings. Sizes are divided by 1024 and limits by 1048576
   * with integer division. A size of 5242880 and a limit of 104857600 give "5120KB/100MB".
   * Independent disk caches are listed one per line as "name: usedKB/limitMB", and a configured
   * cache missing from the registry is left out. total_disk_size reports internal storage divided
   * by 1048576.
   */
  public static void fillDiskStatus(JsonObject extraMessage) {
    if (PatchProxy.applyVoidOneRefs(extraMessage, null, ImageMetricsUtils.class, "38")) {
      return;
    }
    l config = Fresco.getImagePipeline().getConfig();
    extraMessage.addProperty("main_disk_status",
        Fresco.getImagePipelineFactory().o().getSize() / 1024L + "KB/" + config.x().f() / 1048576L + "MB");
    extraMessage.addProperty("small_disk_status",
        Fresco.getImagePipelineFactory().v().getSize() / 1024L + "KB/" + config.G().f() / 1048576L + "MB");
    ImageCacheRegistry registry = Fresco.getImagePipelineFactory().l();
    StringBuilder builder = new StringBuilder();
    for (Map.Entry<String, Integer> entry : IndependentDiskCacheRegistry.getConfigs().entrySet()) {
      if (registry.get(entry.getKey()) != null) {
        builder.append(entry.getKey());
        builder.append(": ");
        builder.append(registry.get(entry.getKey()).u() / 1024L);
        builder.append("KB/");
        builder.append(entry.getValue().intValue() / 1048576);
        builder.append("MB\n");
      }
    }
    extraMessage.addProperty("independent_disk_status", builder.toString());
    extraMessage.addProperty("total_disk_size",
        StatFsHelper.d().e(StatFsHelper.StorageType.INTERNAL) / 1048576L);
  }

  /**
   * A null resizeOptions leaves the thumbnail size unchanged.
   */
  public static void fillResizeInfo(@NonNull ImageMetrics imageMetrics,
      @Nullable ResizeOptions resizeOptions) {
    if (resizeOptions == null) {
      return;
    }
    imageMetrics.options.thumbnailWidth = resizeOptions.width;
    imageMetrics.options.thumbnailHeight = resizeOptions.height;
  }

  /**
   * Sets the decoder library from meta.format, so it must run after the format is known. It is
   * skipped when the decode status equals f_2.c(3) or when the format is empty. For an unmapped
   * format, decoderLibrary becomes null.
   */
  public static void fillCodecLibrary(@NonNull ImageMetrics imageMetrics) {
    if (PatchProxy.applyVoidOneRefs(imageMetrics, null, ImageMetricsUtils.class, "7")) {
      return;
    }
    if (!imageMetrics.decode.status.equals(f_2.c(3))
        && !imageMetrics.meta.format.isEmpty()) {
      imageMetrics.decode.decoderLibrary = FORMAT_LIBRARY_MAP.get(imageMetrics.meta.format);
    }
  }


  /**
   * Samples foreground state, used memory and CPU usage at the moment of the call, not at the
   * start of the load.
   */
  public static void fillDeviceStatus(@NonNull ImageMetrics imageMetrics) {
    if (PatchProxy.applyVoidOneRefs(imageMetrics, null, ImageMetricsUtils.class, "23")) {
      return;
    }
    imageMetrics.sysProfile.foreground = AppUtils.isForeground();
    imageMetrics.sysProfile.usedMemory = AppUtils.getUsedMemory();
    imageMetrics.sysProfile.cpuUsage = BatteryMonitor.getCpuUsage();
  }

  /**
   * Stores a backtrace only for loads that pass isBigImageRule. It needs E() and its m field to be
   * non-null, and the meta and view sizes to be filled first.
   */
  public static void fillRequestDetails(ImageMetrics imageMetrics,
      b_2 loadInfo) {
    if (PatchProxy.applyVoidTwoRefs(imageMetrics, loadInfo, null, ImageMetricsUtils.class, "33")) {
      return;
    }
    if (loadInfo.E() == null || loadInfo.E().m == null) {
      return;
    }
    if (!isBigImageRule(imageMetrics)) {
      return;
    }
    imageMetrics.backtrace = f_2.k(
        loadInfo.E().m.get());
  }

  /**
   * Rebuilds the string form of the cache key that the load used. When stat.cacheType is
   * "memory_decoded", it uses a bitmap key, the post-processed variant when s() is non-null.
   * Otherwise it uses the encoded key. IndependentCacheKeyFactory gets its named methods; any
   * other factory is asked through a(), c() or b() in the matching branch. A null factory or
   * request yields "unknown".
   */
  @VisibleForTesting
  public static String buildCacheKeyString(ImageRequest request,
      Object callerContext, ImageMetrics imageMetrics) {
    Object result = PatchProxy.applyThreeRefs(request, callerContext, imageMetrics, null, ImageMetricsUtils.class, "39");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    u6.d_2
        cacheKeyFactory = Fresco.getImagePipeline()
        .getCacheKeyFactory();
    if (cacheKeyFactory == null || request == null) {
      return "unknown";
    }

    if ("memory_decoded".equals(imageMetrics.stat.cacheType)) {
      if (cacheKeyFactory instanceof IndependentCacheKeyFactory) {
        if (request.s() != null) {
          return ((IndependentCacheKeyFactory) cacheKeyFactory).getPostprocessedBitmapCacheKey(
              request, callerContext).toString();
        } else {
          return ((IndependentCacheKeyFactory) cacheKeyFactory).getBitmapCacheKey(
              request, callerContext).toString();
        }
      }
      if (request.s() != null) {
        return cacheKeyFactory.a(request, callerContext)
            .toString();
      } else {
        return cacheKeyFactory.c(request, callerContext)
            .toString();
      }
    } else {
      if (cacheKeyFactory instanceof IndependentCacheKeyFactory) {
        return ((IndependentCacheKeyFactory) cacheKeyFactory).getEncodedCacheKey(
            request, callerContext).toString();
      }
      return cacheKeyFactory.b(request, callerContext)
          .toString();
    }
  }

  /**
   * Returns f_2.b(-1) whenever nonMemoryCacheType differs from f_2.n(4). Otherwise it looks up the
   * decode level, mapping a level of -1 to 0 first, so -1 and 0 give the same string.
   */
  public static String describeCacheLevel(int decodeLevel, String nonMemoryCacheType) {
    if (PatchProxy.isSupport(ImageMetricsUtils.class)) {
      Object result = PatchProxy.applyTwoRefs(decodeLevel, nonMemoryCacheType, null, ImageMetricsUtils.class, "26");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
    }
    if (!nonMemoryCacheType.equals(f_2.n(4))) {
      return f_2.b(-1);
    } else {
      if (decodeLevel == -1) {
        return f_2.b(0);
      } else {
        return f_2.b(decodeLevel);
      }
    }
  }

  /**
   * Builds a label describing how the image is processed. A URI containing ".krtimg_" returns the
   * Cdn2kimg label at once. When F() is false it returns an empty string. Otherwise it starts from
   * the format-only label "仅格式转换". When l() or k() is positive, it adds a crop "裁切" or
   * proportional "等比" suffix. Each rule is checked in turn: a CDN resize mode other than NONE
   * wins, then local crop resize, then dynamic resize, which applies only when
   * getDynamicResizeSize of the larger of l() and k() is positive.
   */
  public static String describeImageProcess(@NonNull ImageRequest request) {
    Object result = PatchProxy.applyOneRefs(request, null, ImageMetricsUtils.class, "37");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }

    if (request.C().toString().contains(".krtimg_")) {
      return "Cdn2kimg" + "(" + "参考Url中参数" + ")";
    }

    if (!request.F()) {
      return "";
    }

    String operationType = "仅格式转换";
    String aspectType = "";

    // For example, l() of 300, k() of 0 and a non-NONE, non-crop mode give "XOss参数转换(等比)".
    if (request.l() > 0 || request.k() > 0) {
      aspectType = CdnResizeUtils.isCropMode(request.i()) ? "裁切" : "等比";

      if (request.i() != CdnResizeMode.NONE) {
        operationType = "XOss参数转换";
      } else if (ImageResizeHelper.isCropLocalResize(request)) {
        operationType = "裁剪融合LocalResize";
      } else if (ImageResizeHelper.isDynamicResizeEnabled()) {
        int targetSize = Math.max(request.l(), request.k());
        if (ImageResizeHelper.getDynamicResizeSize(targetSize) > 0) {
            operationType = "动态缩放";
        }
      }
    }

    if (!aspectType.isEmpty()) {
      return operationType + "(" + aspectType + ")";
    }

    return operationType;
  }

  /**
   * Converts http through w5.a_2.b. Any result starting with "memory_bitmap" collapses to the
   * single value "memory_decoded", which buildCacheKeyString and fillCacheKeyTag test for. Other
   * results pass through unchanged.
   */
  public static String resolveCacheType(int http, int localFetch, String degradePolicy, String decodeMode) {
    if (PatchProxy.isSupport(ImageMetricsUtils.class)) {
      Object result = PatchProxy.applyFourRefs(http, localFetch, degradePolicy, decodeMode, null, ImageMetricsUtils.class, "25");
      if (result != PatchProxyResult.class) {
        return (String) result;
      }
    }
    String decodeType = w5.a_2.b(http);
    return decodeType.startsWith("memory_bitmap") ? "memory_decoded" : decodeType;
  }

  /**
   * Returns the sampling ratio for this stage and URI. Debug and test modes always return 1.0. Biz
   * and subBiz take part in the lookup only when callerContext is a CallerContext; otherwise both
   * are passed as null.
   */
  public static double computeMetricsRatio(int stageId, @NonNull Uri uri, Object callerContext) {
    if (PatchProxy.isSupport(ImageMetricsUtils.class)) {
      Object result = PatchProxy.applyThreeRefs(stageId, uri, callerContext, null, ImageMetricsUtils.class, "31");
      if (result != PatchProxyResult.class) {
        return ((Number) result).doubleValue();
      }
    }

    if (ImageManager.isDebugMode() || ImageManager.isTestMode()) {
      return 1.0;
    }

    if (callerContext instanceof CallerContext) {
      return ImageManager.getSampleRatio(f_2.n(stageId),
          uri.getHost(), uri.getPath(),
          ((CallerContext) callerContext).biz, ((CallerContext) callerContext).subBiz);
    } else {
      return ImageManager.getSampleRatio(f_2.n(stageId),
          uri.getHost(), uri.getPath(), null, null);
    }
  }

  /**
   * Accepts KPG, KVIF and WEBP directly, then any format whose b() name from o6.a_2.a() matches
   * exactly. The match is case-sensitive, so callers pass upper-cased names. null returns false.
   */
  @VisibleForTesting
  public static boolean isSupportedFormat(String format) {
    Object result = PatchProxy.applyOneRefs(format, null, ImageMetricsUtils.class, "30");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    if (format == null) {
      return false;
    }

    if (format.equals("KPG") || format.equals("KVIF") || format.equals("WEBP")) {
      return true;
    }

    for (com.facebook.imageformat.a_2 imageFormat : o6.a_2.a()) {
      if (format.equals(imageFormat.b())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Forwards only messages containing "Pool hard cap violation", and only when an error reporter
   * is set; all other messages are dropped.
   */
  public static void reportPoolViolation(String error) {
    if (PatchProxy.applyVoidOneRefs(error, null, ImageMetricsUtils.class, "32")) {
      return;
    }

    if (ImageManager.getErrorReporter() != null && error.contains("Pool hard cap violation")) {
      ImageManager.getErrorReporter().report(error);
    }
  }

  /**
   * True only when the check is enabled and both ratios of decoded size to view size reach the
   * factor. A 2160x3840 image in a 540x960 view gives ratios of 4 and 4, which pass a factor of 2.
   * A view width or height of 0 returns false before any division takes place.
   */
  public static boolean isBigImageRule(ImageMetrics imageMetrics) {
    Object result = PatchProxy.applyOneRefs(imageMetrics, null, ImageMetricsUtils.class, "34");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    if (!ImageManager.isBigImageCheckEnabled()) {
      return false;
    }
    float thumbnailBigFactor = ImageManager.getBigImageFactor();
    return imageMetrics.options.viewWidth > 0
        && imageMetrics.options.viewHeight > 0
        && imageMetrics.meta.width * 1.0f / imageMetrics.options.viewWidth >= thumbnailBigFactor
        && imageMetrics.meta.height * 1.0f / imageMetrics.options.viewHeight >= thumbnailBigFactor;
  }

  /**
   * Copies image_aigc_info only in debug mode and only when the value is present. A value that is
   * not a String throws ClassCastException.
   */
  public static void fillAigcInfo(@NonNull ImageMetrics imageStats, @NonNull Map<String, Object> extraInfo) {
    if (PatchProxy.applyVoidTwoRefs(imageStats, extraInfo, null, ImageMetricsUtils.class, "5")) {
      return;
    }
    if (!ImageManager.isDebugMode()) {
      return;
    }
    String aigc = (String) extraInfo.get("image_aigc_info");
    if (aigc == null) {
      return;
    }
    imageStats.extraMessage.addProperty("image_aigc_info", aigc);
  }


  /**
   * Copies format, size and dimensions from the pipeline's extra-info map. The format is
   * upper-cased, so "png" becomes "PNG" and matches FORMAT_LIBRARY_MAP. The numeric casts unbox
   * Integer values, and any other type throws ClassCastException, because no try block guards
   * them. Missing keys leave earlier values, which lets fillLastNetworkInfo fill meta.size later
   * when it is still -1.
   */
  public static void fillEncodedInfo(@NonNull ImageMetrics imageStats,
      @NonNull Map<String, Object> extraInfo) {
    if (PatchProxy.applyVoidTwoRefs(imageStats, extraInfo, null, ImageMetricsUtils.class, "4")) {
      return;
    }
    Object imageFormat = extraInfo.get("image_format");
    if (imageFormat != null) {
      imageStats.meta.format = ((String) imageFormat).toUpperCase();
    }
    Object encodedSize = extraInfo.get("encoded_size");
    if (encodedSize != null) {
      imageStats.meta.size = (int) encodedSize;
    }
    Object encodedWidth = extraInfo.get("encoded_width");
    if (encodedWidth != null) {
      imageStats.meta.width = (int) encodedWidth;
    }
    Object encodedHeight = extraInfo.get("encoded_height");
    if (encodedHeight != null) {
      imageStats.meta.height = (int) encodedHeight;
    }
    fillAigcInfo(imageStats, extraInfo);
  }

  /**
   * Unlike fillEncodedInfo, this catches a failed cast and logs a warning. A width stored before
   * the failure stays set.
   */
  public static void fillDecodedSize(@NonNull ImageMetrics imageMetrics,
      @NonNull Map<String, Object> extraInfo) {
    if (PatchProxy.applyVoidTwoRefs(imageMetrics, extraInfo, null, ImageMetricsUtils.class, "6")) {
      return;
    }
    try {
      if (extraInfo.containsKey("decoded_width")) {
        imageMetrics.decode.decodedWidth = (Integer) extraInfo.get("decoded_width");
      }
      if (extraInfo.containsKey("decoded_height")) {
        imageMetrics.decode.decodedHeight = (Integer) extraInfo.get("decoded_height");
      }
    } catch (Exception e) {
      Log.w(TAG, "get decode width and height error");
    }
  }

  /**
   * Runs the six calc steps on statistics.mHodorTimeStampInfo in place, in this fixed order. It
   * returns nothing.
   */
  public static void calcHodorTimeStamps(ImageHttpStatistics statistics) {
    if (PatchProxy.applyVoidOneRefs(statistics, null, ImageMetricsUtils.class, "35")) {
      return;
    }
    statistics.mHodorTimeStampInfo.calcProducerStartToFetchTime();
    statistics.mHodorTimeStampInfo.calcFetchToEnqueueTime();
    statistics.mHodorTimeStampInfo.calcEnqueueToDoRequestTime();
    statistics.mHodorTimeStampInfo.calcDoRequestToTaskFinishTime();
    statistics.mHodorTimeStampInfo.calcTaskFinishToReturnResponseTime();
    statistics.mHodorTimeStampInfo.calcOnResponseToProducerFinishTime();
  }

  /**
   * Converts one NetworkRequestInfo into a RequestInfo for the report. An index at or beyond the
   * list size returns null; a size of 2 with an index of 2 fails the check 2 < 3. A null list or a
   * null entry also returns null.
   */
  public static RequestInfo buildRequestRecord(@NonNull ImageHttpStatistics requestStats, int index) {
    if (PatchProxy.isSupport(ImageMetricsUtils.class)) {
      Object result = PatchProxy.applyTwoRefs(requestStats, index, null, ImageMetricsUtils.class, "29");
      if (result != PatchProxyResult.class) {
        return (RequestInfo) result;
      }
    }
    if (requestStats.mRequestInfoList == null || requestStats.mRequestInfoList.size() < index + 1) {
      return null;
    }

    NetworkRequestInfo networkRequestInfo = requestStats.mRequestInfoList.get(index);

    if (networkRequestInfo == null) {
      return null;
    }

    RequestInfo requestInfo = new RequestInfo();

    // An empty download status is replaced by f_2.d(2) so the record always carries a status.
    requestInfo.status = networkRequestInfo.mDownloadStatus.equals("") ? f_2.d(2) : networkRequestInfo.mDownloadStatus;
    requestInfo.url = networkRequestInfo.mUrl;
    if (networkRequestInfo.mRemoteIp != null) {
      requestInfo.serverIp = networkRequestInfo.mRemoteIp;
    }
    requestInfo.protocol = networkRequestInfo.mProtocol;
    requestInfo.httpCode = networkRequestInfo.mHttpCode;
    // mKimgProxyList may be shorter than the request list; missing positions default to false.
    requestInfo.kimgProxy = requestStats.mKimgProxyList.size() > index ? requestStats.mKimgProxyList.get(index) : false;

    requestInfo.receivedSize = networkRequestInfo.mReceivedSize;

    requestInfo.domainFailover = networkRequestInfo.mDomainFailover;
    requestInfo.networkCost = networkRequestInfo.mNetworkCost;
    requestInfo.dnsCost = networkRequestInfo.mDnsCost;
    requestInfo.connectCost = networkRequestInfo.mConnectCost;

    requestInfo.contentLength = networkRequestInfo.mContentLength;

    requestInfo.waitingResponseCost = networkRequestInfo.mWaitingResponseCost;
    requestInfo.responseCost = networkRequestInfo.mResponseCost;

    requestInfo.ipRetryCount = networkRequestInfo.mIpRetryCount;

    return requestInfo;
  }

  /**
   * Returns -1 for null or unparsable input, such as "12a", after printing the stack trace. A real
   * "-1" cannot be told apart from a failure.
   */
  public static int parseIntSafe(String value) {
    Object result = PatchProxy.applyOneRefs(value, null, ImageMetricsUtils.class, "24");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }

    if (value == null) {
      return -1;
    }
    try {
      return Integer.parseInt(value);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }
    return -1;
  }

  /**
   * Appends the request lists of every later element, in list order, into the first element's
   * list, changing that list in place. Nothing happens when the list is empty or when the first
   * element or its list is null. Later null elements and null lists are skipped.
   */
  public static void mergeStatistics(@NonNull List<ImageHttpStatistics> statisticsList) {
    if (PatchProxy.applyVoidOneRefs(statisticsList, null, ImageMetricsUtils.class, "28")) {
      return;
    }
    if (statisticsList.size() == 0) {
      return;
    }
    ImageHttpStatistics stats0 = statisticsList.get(0);
    if (stats0 == null || stats0.mRequestInfoList == null) {
      return;
    }
    for (int i = 1; i < statisticsList.size(); i++) {
      ImageHttpStatistics tmpStats = statisticsList.get(i);
      if (tmpStats == null) {
        continue;
      }
      if (tmpStats.mRequestInfoList != null) {
        stats0.mRequestInfoList.addAll(tmpStats.mRequestInfoList);
      }
    }
  }

  /**
   * Fills the summary network fields from the last request in the list, which is taken as the
   * final attempt.
   */
  public static void fillLastNetworkInfo(@NonNull ImageHttpStatistics stats,
      @NonNull ImageMetrics imageMetrics, int ipRetryCount) {
    if (PatchProxy.isSupport(ImageMetricsUtils.class)
        && PatchProxy.applyVoidThreeRefs(stats, imageMetrics, ipRetryCount, null,
        ImageMetricsUtils.class, "27")) {
      return;
    }

    if (stats.mRequestInfoList == null) {
      return;
    }
    NetworkRequestInfo networkRequestInfo = stats.mRequestInfoList
        .get(stats.mRequestInfoList.size() - 1);

    if (networkRequestInfo == null) {
      return;
    }
    imageMetrics.network.status = networkRequestInfo.mDownloadStatus;
    imageMetrics.network.url = networkRequestInfo.mUrl;

    imageMetrics.network.serverIp = networkRequestInfo.mRemoteIp;
    imageMetrics.network.contentLength = networkRequestInfo.mContentLength;
    // Example: mMillisSubmit 1000, last request submitted at 1030 and mMillisFetched 1250 give a
    // pendingCost of 30 and a downloadCost of 220.
    imageMetrics.network.pendingCost = networkRequestInfo.mRequestSubmitTime - stats.mMillisSubmit;
    imageMetrics.network.downloadCost = stats.mMillisFetched - networkRequestInfo.mRequestSubmitTime;

    Uri uri = Uri.parse(imageMetrics.network.url);
    if (uri != null) {
      imageMetrics.network.host = uri.getHost();
      if (imageMetrics.network.host == null) {
        imageMetrics.network.host = "";
      }
    }

    // Only a positive HTTP code overwrites the field, so a missing code keeps any earlier value.
    if (networkRequestInfo.mHttpCode > 0) {
      imageMetrics.network.httpCode = networkRequestInfo.mHttpCode;
    }
    if (stats.mImageOrigin != null) {
      imageMetrics.network.imageOrigin = stats.mImageOrigin;
    }
    if (stats.mUrlOrigin != null) {
      imageMetrics.network.urlOrigin = stats.mUrlOrigin;
    }
    if (stats.mCdnCache != null) {
      imageMetrics.network.cdnCache = stats.mCdnCache;
    }
    if (networkRequestInfo.mErrorMessage != null) {
      imageMetrics.stat.errorMessage = networkRequestInfo.mErrorMessage;
    }
    // Network error codes carry an offset of 20000, so 20003 is stored as 3. SUCCESS leaves the
    // field untouched.
    if (networkRequestInfo.mErrorCode != ErrorCodeEnum.SUCCESS.getErrorCode()) {
      imageMetrics.stat.errorCode = networkRequestInfo.mErrorCode - 20000;
    }
    // The detailed timing fields are copied only when the status equals f_2.d(0).
    if (imageMetrics.network.status.equals(f_2.d(0))) {
      imageMetrics.network.hodorBeforeNetDur = stats.mHodorTimeStampInfo.mHodorBeforeNetDur;
      imageMetrics.network.hodorDlNetDur = stats.mHodorTimeStampInfo.mHodorDLNetDur;
      imageMetrics.network.hodorAfterNetDur = stats.mHodorTimeStampInfo.mHodorAfterNetDur;
      imageMetrics.network.hodorDlNetProgressDur = stats.mHodorTimeStampInfo.mHodorDLNetProgressDur;
      imageMetrics.network.hodorDlNetCallbackDur = stats.mHodorTimeStampInfo.mHodorDLNetCallbackDur;

      imageMetrics.network.producerStartToFetchTime = stats.mHodorTimeStampInfo.mProducerStartToFetchTime;
      imageMetrics.network.fetchToEnqueueTime = stats.mHodorTimeStampInfo.mFetchToEnqueueTime;
      imageMetrics.network.enqueueToDoRequestTime = stats.mHodorTimeStampInfo.mEnqueueToDoRequestTime;
      imageMetrics.network.doRequestToTaskFinishTime = stats.mHodorTimeStampInfo.mDoRequestToTaskFinishTime;
      imageMetrics.network.taskFinishToReturnResponseTime = stats.mHodorTimeStampInfo.mTaskFinishToReturnResponseTime;
      imageMetrics.network.returnResponseToOnResponseTime = stats.mHodorTimeStampInfo.mReturnResponseToOnResponseTime;
      imageMetrics.network.onResponseToProducerFinishTime = stats.mHodorTimeStampInfo.mOnResponseToProducerFinishTime;
    }
    imageMetrics.network.ipRetryCount = ipRetryCount;
    imageMetrics.network.kimgProxy = stats.mKimgProxy;
    // The downloaded byte size is used only when meta.size is still -1, so a size already supplied
    // by fillEncodedInfo wins.
    if (imageMetrics.meta.size == -1) {
      imageMetrics.meta.size = stats.mByteSize;
    }
  }

  /**
   * A timestamp of -1 on either end means the span was not recorded, and the method skips it.
   * Otherwise cost is end minus start and status comes from f_2.l(reqType).
   */
  public static void fillTimeSpan(ImageMetrics imageMetrics,
      long timeStart, long timeEnd, int reqType) {
    if (PatchProxy.isSupport(ImageMetricsUtils.class)
        && PatchProxy.applyVoidFourRefs(imageMetrics, timeStart, timeEnd, reqType, null, ImageMetricsUtils.class, "22")) {
      return;
    }
    if (timeStart == -1 || timeEnd == -1) {
      return;
    }
    imageMetrics.local.status = f_2.l(reqType);
    imageMetrics.local.cost = timeEnd - timeStart;
  }

  public static void fillMergedRequestType(ImageMetrics imageMetrics,
      String mergedRequestType) {
    if (PatchProxy.applyVoidTwoRefs(imageMetrics, mergedRequestType, null, ImageMetricsUtils.class, "16")) {
      return;
    }
    imageMetrics.extraMessage.addProperty("merged_request_type", mergedRequestType);
  }

  /**
   * An empty h0() leaves any earlier requestId in place.
   */
  public static void fillRequestId(ImageMetrics imageMetrics, b_2 loadInfo) {
    if (PatchProxy.applyVoidTwoRefs(imageMetrics, loadInfo, null, ImageMetricsUtils.class, "20")) {
      return;
    }

    if (loadInfo.h0().isEmpty()) {
      return;
    }

    imageMetrics.image.requestId = loadInfo.h0();
  }

  /**
   * The value is cast to Boolean; a missing key leaves requestMerged unchanged.
   */
  public static void fillRequestMerged(ImageMetrics imageMetrics,
      @NonNull Map<String, Object> extraInfo) {
    if (PatchProxy.applyVoidTwoRefs(imageMetrics, extraInfo, null, ImageMetricsUtils.class, "3")) {
      return;
    }
    if (!extraInfo.containsKey("is_request_merged")) {
      return;
    }

    imageMetrics.stat.requestMerged = (Boolean) extraInfo.get("is_request_merged");
  }

  /**
   * -1 means no preload time, and the field is left unchanged.
   */
  public static void fillPreloadTime(@NonNull ImageMetrics imageMetrics, long preloadTime) {
    if (preloadTime == -1) {
      return;
    }
    imageMetrics.multiplexer.preloadTime = preloadTime;
  }

  /**
   * Acts only when stat.status equals f_2.n(5) and no error code has been set yet, so a code from
   * fillLastNetworkInfo is not overwritten. A zero meta.size takes priority over the passed code.
   */
  public static void fillErrorCode(@NonNull ImageMetrics imageMetrics, int errorCode) {
    if (PatchProxy.isSupport(ImageMetricsUtils.class)
        && PatchProxy.applyVoidTwoRefs(imageMetrics, errorCode, null, ImageMetricsUtils.class, "8")) {
      return;
    }
    if (imageMetrics.stat.status.equals(f_2.n(5))
        && imageMetrics.stat.errorCode == ErrorCodeEnum.SUCCESS.getErrorCode()) {
      if (imageMetrics.meta.size == 0) {
        imageMetrics.stat.errorCode = ErrorCodeEnum.META_SIZE_ZERO_ERROR.getErrorCode();
      } else {
        imageMetrics.stat.errorCode = errorCode;
        // the error message is kept only for codes that are not otherwise identified
        if (!ErrorCodeEnum.getUnknownErrorCodeSet().contains(imageMetrics.stat.errorCode)) {
          imageMetrics.stat.errorMessage = "";
        }
      }
    }
  }

  /**
   * Updates the cache record for this request's key and copies its count and status into the
   * metrics. When recording is disabled and a record collection exists, that collection is cleared
   * and nothing is filled. The key comes from b(request, null).
   */
  public static void fillCacheRecord(@NonNull ImageMetrics imageMetrics,
      @NonNull ImageRequest request, boolean cacheHit) {
    if (PatchProxy.isSupport(ImageMetricsUtils.class)
        && PatchProxy.applyVoidThreeRefs(imageMetrics, request, cacheHit, null, ImageMetricsUtils.class, "11")) {
      return;
    }
    if (!ImageManager.isCacheRecordEnabled() && ImageManager.getCacheRecords() != null) {
      ImageManager.getCacheRecords().clear();
      return;
    }
    CacheKey key = Fresco.getImagePipeline().getCacheKeyFactory().b(request, null);
    CacheRecord record = CacheRecordManager.getInstance().getRecord(key);
    if (record != null) {
      // A miss moves a record from status 0 to 1 and saves it. Any other status, or a hit, leaves
      // the record as it is.
      if (!cacheHit && record.getStatus() == 0) {
        record.setStatus(1);
        CacheRecordManager.getInstance().saveRecord(key);
      }
      imageMetrics.cacheRecord.count = record.getCount();
      imageMetrics.cacheRecord.status = record.getStatus();
    }
  }

  /**
   * Sets stat.status from f_2.n(timeline), then records error or cancel detail. A timeline of 5
   * with a throwable stores the throwable's message. A timeline of 4 sets a cancel code:
   * CANCELED_WITHOUT_VIEW when loadInfo is null, or otherwise, when E() is present,
   * CANCELED_BY_OTHERS when E().l equals that code and CANCELED_BY_USER for any other value.
   */
  public static void fillTimeline(b_2 loadInfo, @NonNull ImageMetrics imageMetrics,
      int timeline, @Nullable Throwable throwable) {
    if (PatchProxy.isSupport(ImageMetricsUtils.class)
        && PatchProxy.applyVoidFourRefs(loadInfo, imageMetrics, timeline, throwable, null, ImageMetricsUtils.class, "2")) {
      return;
    }

    imageMetrics.stat.status = f_2.n(timeline);

    if (timeline == 5 && throwable != null) {
      imageMetrics.stat.errorMessage = f_2.h(throwable);
    } else if (loadInfo == null && timeline == 4) {
      imageMetrics.stat.cancelCode = ErrorCodeEnum.CANCELED_WITHOUT_VIEW.getErrorCode();
    } else if (timeline == 4 && loadInfo.E() != null) {
      if (loadInfo.E().l == ErrorCodeEnum.CANCELED_BY_OTHERS.getErrorCode()) {
        imageMetrics.stat.cancelCode = ErrorCodeEnum.CANCELED_BY_OTHERS.getErrorCode();
      } else {
        imageMetrics.stat.cancelCode = ErrorCodeEnum.CANCELED_BY_USER.getErrorCode();
      }
    }
  }

  /**
   * Fills animation and frame data only when a() is present; its presence alone marks the image as
   * animated. The frame counts are filled only when a().i() is true. expectFrameCount is h() plus
   * d().
   */
  public static void fillDecodeStats(ImageMetrics imageMetrics, b_2 loadInfo) {
    if (PatchProxy.applyVoidTwoRefs(imageMetrics, loadInfo, null, ImageMetricsUtils.class, "19")) {
      return;
    }

    if (loadInfo.a() == null) {
      return;
    }

    imageMetrics.animate.enabled = true;
    imageMetrics.animate.start = loadInfo.a().i();
    if (loadInfo.a().i()) {
      imageMetrics.animate.playFrameCount = loadInfo.a().h();
      imageMetrics.animate.expectFrameCount = loadInfo.a().h() + loadInfo.a().d();
    }

    // Rounds fps to one decimal through text; 24.96 becomes "25.0". Locale.US keeps the '.'
    // separator that Float.parseFloat requires.
    imageMetrics.meta.fps = Float.parseFloat(String.format(Locale.US, "%.1f", loadInfo.a().f()));
    imageMetrics.meta.frameCount = loadInfo.a().g();
    imageMetrics.meta.duration = loadInfo.a().e();
  }

  /**
   * Counts large decoded bitmaps across every map from the independent bitmap cache when configs
   * exist, and otherwise across the single map from d().c(). Counts add to the existing value
   * rather than resetting it.
   */
  public static void collectBigImageEntries(ImageMetrics imageMetrics) {
    if (PatchProxy.applyVoidOneRefs(imageMetrics, null, ImageMetricsUtils.class, "13")) {
      return;
    }
    if (IndependentBitmapCacheRegistry.hasConfigs()) {

      j cache = (j) (Fresco.getImagePipelineFactory()
          .p());

      for (CountingLruMap<CacheKey, com.facebook.imagepipeline.cache.f_2.a_2<CacheKey, com.facebook.imagepipeline.image.a_2>> imageRefCache : cache.w()) {
        countLargeCacheEntries(imageMetrics, imageRefCache);
      }
    } else {
      countLargeCacheEntries(imageMetrics, Fresco.getImagePipelineFactory()
          .d()
          .c());
    }
  }

  /**
   * Compares pixel area, not each side, against the threshold area. With thresholds of 1080 and
   * 1920 the area is 2073600, so a 1440x1440 bitmap qualifies. Only entries whose imgRef.b.v() is
   * true are inspected, and each match adds its key's a() value to bigImageDetail.
   */
  public static void countLargeCacheEntries(
      ImageMetrics imageMetrics,
      CountingLruMap<CacheKey, com.facebook.imagepipeline.cache.f_2.a_2<CacheKey, com.facebook.imagepipeline.image.a_2>> imageRefCache) {
    if (PatchProxy.applyVoidTwoRefs(imageMetrics, imageRefCache, null, ImageMetricsUtils.class, "12")) {
      return;
    }
    for (CacheKey key : imageRefCache.f()) {
      com.facebook.imagepipeline.cache.f_2.a_2<CacheKey, com.facebook.imagepipeline.image.a_2> imgRef = imageRefCache.c(key);
      if (imgRef == null) {
        continue;
      }
      if (imgRef.b.v()) {
        com.facebook.imagepipeline.image.a_2 data = (com.facebook.imagepipeline.image.a_2) imgRef.b.s();
        if (data.getHeight() * data.getWidth()
            >= ImageManager.getBigImageHeightThreshold() * ImageManager.getBigImageWidthThreshold()) {
          imageMetrics.cache.decodedMemBigImageCount++;
          imageMetrics.cache.bigImageDetail.y(key.a());
        }
      }
    }
  }

  /**
   * Names the bitmap memory cache that served the load. A tag is looked up only when independent
   * configs exist. A "memory_decoded" hit with no tag reports "default", and any other cache type
   * reports an empty string.
   */
  public static void fillCacheKeyTag(ImageMetrics imageMetrics, ImageRequest request) {
    if (PatchProxy.applyVoidTwoRefs(imageMetrics, request, null, ImageMetricsUtils.class, "15")) {
      return;
    }
    String cacheKeyTag = null;

    if (IndependentBitmapCacheRegistry.hasConfigs()) {
      j cache = (j) (Fresco.getImagePipelineFactory()
          .p());

      CacheKey key = (CacheKey) Fresco.getImagePipeline()
          .getCacheKeyFactory()
          .c(request, null);
      cacheKeyTag = cache.t(key);
    }

    if (imageMetrics.stat.cacheType.equals("memory_decoded")) {
      imageMetrics.cache.bitmapMemoryCacheName = cacheKeyTag == null ? "default" : cacheKeyTag;
    } else {
      imageMetrics.cache.bitmapMemoryCacheName = "";
    }
  }

  /**
   * Snapshots pipeline cache counts and sizes at call time. Disk totals are the sum of the main
   * cache, the small cache and every registry cache. The debug-only properties and the big-image
   * scan run only when their conditions hold; the scan runs only when isHitRule is true.
   */
  public static void fillCacheStats(ImageMetrics imageMetrics, boolean isHitRule) {
    if (PatchProxy.isSupport(ImageMetricsUtils.class)
        && PatchProxy.applyVoidTwoRefs(imageMetrics, isHitRule, null, ImageMetricsUtils.class, "10")) {
      return;
    }

    ImagePipelineFactory imagePipelineFactory = Fresco.getImagePipelineFactory();

    imageMetrics.cache.decodedMemCachedCount = imagePipelineFactory.e().getCount();
    imageMetrics.cache.decodedMemCachedSize = imagePipelineFactory.e().getSizeInBytes();
    imageMetrics.cache.encodedMemCachedCount = imagePipelineFactory.h().getCount();
    imageMetrics.cache.encodedMemCachedSize = imagePipelineFactory.h().getSizeInBytes();

    com.facebook.cache.disk.f_2 mainFileCache = imagePipelineFactory.o();
    com.facebook.cache.disk.f_2 smallFileCache = imagePipelineFactory.v();
    imageMetrics.cache.diskCachedCount = mainFileCache.getCount() + smallFileCache.getCount();
    imageMetrics.cache.diskCachedSize = mainFileCache.getSize() + smallFileCache.getSize();
    ImageCacheRegistry registry = Fresco.getImagePipelineFactory().l();
    for (com.facebook.imagepipeline.cache.c_2 cache : registry.getCaches()) {
      imageMetrics.cache.diskCachedCount += cache.t();
      imageMetrics.cache.diskCachedSize += cache.u();
    }

    if (ImageManager.isDebugMode() || ImageManager.isTestMode()) {
      imageMetrics.extraMessage.addProperty("hit_big_image_rule", isHitRule);
      imageMetrics.extraMessage.addProperty("decoded_mem_cached_in_use_size",
          IndependentBitmapCacheRegistry.hasConfigs() ? imagePipelineFactory.p().i() : imagePipelineFactory.d().i());
    }

    if (isHitRule) {
      collectBigImageEntries(imageMetrics);
    }
  }

  /**
   * Builds the per-request array and the summary fields from statistics. Null entries are skipped,
   * so the array can be shorter than the list. The IP retry total sums only non-null entries up to
   * the last index. The summary comes from fillLastNetworkInfo and runs only when the last entry
   * is non-null. A null statistics leaves the array unchanged.
   */
  public static void fillNetworkRecords(@Nullable ImageHttpStatistics statistics,
      @NonNull ImageMetrics imageMetrics) {
    if (PatchProxy.applyVoidTwoRefs(statistics, imageMetrics, null, ImageMetricsUtils.class, "9")) {
      return;
    }
    if (statistics == null) {
      return;
    }

    List<RequestInfo> requestInfoList = new ArrayList<>();

    if (statistics.mRequestInfoList != null) {
      int totalIpRetryCount = 0;
      for (int i = 0; i < statistics.mRequestInfoList.size(); i++) {
        NetworkRequestInfo networkRequestInfo = statistics.mRequestInfoList.get(i);

        if (networkRequestInfo != null) {
          requestInfoList.add(buildRequestRecord(statistics, i));
          totalIpRetryCount += networkRequestInfo.mIpRetryCount;
          if (i == statistics.mRequestInfoList.size() - 1) {
            fillLastNetworkInfo(statistics, imageMetrics, totalIpRetryCount);
            NetworkRequestInfo requestInfo = statistics.mRequestInfoList.get(i);

            // The content subtype fills meta.format only when no format is known yet and the
            // upper-cased name passes isSupportedFormat; "webp" becomes "WEBP", which is accepted.
            if (requestInfo != null && requestInfo.mContentSubType != null) {
              String format = requestInfo.mContentSubType.toUpperCase();
              if (imageMetrics.meta.format.isEmpty() && isSupportedFormat(format)) {
                imageMetrics.meta.format = format;
              }
            }
          }
        }
      }
    }

    imageMetrics.network.requests = requestInfoList.toArray(new RequestInfo[0]);
  }

  /**
   * Lists each peak range as "H:M-H:M," with a trailing comma and unpadded minutes, so 20:00 to
   * 22:30 gives "20:0-22:30,". No ranges yields an empty string.
   */
  public static void fillPeakTraffic(ImageMetrics imageMetrics) {
    if (PatchProxy.applyVoidOneRefs(imageMetrics, null, ImageMetricsUtils.class, "17")) {
      return;
    }
    String timeRanges = "";
    for (Pair<Date, Date> timeRange : PeakTrafficConfigs.getPeakTimeRanges()) {
      timeRanges +=
          timeRange.first.getHours() + ":" + timeRange.first.getMinutes() + "-" + timeRange.second.getHours() + ":"
              + timeRange.second.getMinutes() + ",";
    }
    imageMetrics.extraMessage.addProperty("peak_traffic_time", timeRanges);
    imageMetrics.extraMessage.addProperty("peak_traffic_concurrent_count", PeakTrafficConfigs.getMaxConcurrentCount());
  }

  /**
   * Records post-processing time only when s() is non-null and both timestamps are set. The single
   * processor entry, named by s().getName(), gets the whole span, so its cost always equals
   * postProcess.cost.
   */
  public static void fillRequestTimes(ImageMetrics imageMetrics,
      @NonNull ImageRequest imageRequest, long timeStart, long timeEnd, int reqType) {
    if (PatchProxy.isSupport(ImageMetricsUtils.class)
        && PatchProxy.applyVoid(new Object[]{imageMetrics, imageRequest, timeStart, timeEnd, reqType}, null, ImageMetricsUtils.class, "21")) {
      return;
    }

    if (timeStart == -1 || timeEnd == -1) {
      return;
    }
    if (imageRequest.s() != null) {
      imageMetrics.postProcess.status = f_2.m(reqType);
      imageMetrics.postProcess.cost = timeEnd - timeStart;
      List<ProcessorInfo> processorList = new ArrayList<>();
      ProcessorInfo processorInfo = new ProcessorInfo();
      processorInfo.name = imageRequest.s().getName();
      processorInfo.cost = timeEnd - timeStart;
      processorList.add(processorInfo);
      imageMetrics.postProcess.processors = processorList.toArray(new ProcessorInfo[0]);
    }
  }

  /**
   * Either end at INVALID_TIME means the wait was not measured, and queue.cost is left unchanged.
   */
  public static void fillCallerTimes(ImageMetrics imageMetrics, CallerTimeInfo checkInfo) {
    if (checkInfo.startTime == CallerTimeInfo.INVALID_TIME || checkInfo.endTime == CallerTimeInfo.INVALID_TIME) {
      return;
    }
    imageMetrics.queue.cost = checkInfo.endTime - checkInfo.startTime;
  }

  /**
   * Splits render time around display_start_time from E().c. With Q() at 100, display at 160 and
   * f() at 300, the result is a wait of 60, a display of 140 and a total of 200. When Q() is not
   * positive, the total equals displayCost.
   */
  public static void fillRenderTime(@NonNull ImageMetrics imageMetrics, b_2 loadInfo) {
    if (PatchProxy.applyVoidTwoRefs(imageMetrics, loadInfo, null, ImageMetricsUtils.class, "18")) {
      return;
    }
    if (imageMetrics.stat.status != f_2.n(3)
        || loadInfo.E().c == null || !loadInfo.E().c.containsKey(
        "display_start_time")) {
      return;
    }

    // A stored value that is not a Long fails the cast before any field is written, and is logged.
    try {
      long displayTime = (long) loadInfo.E().c.get("display_start_time");
      imageMetrics.render.displayCost = loadInfo.f() - displayTime;
      if (loadInfo.Q() > 0) {
        imageMetrics.render.waitCost = displayTime - loadInfo.Q();
        imageMetrics.render.totalCost = loadInfo.f() - loadInfo.Q();
      } else {
        imageMetrics.render.totalCost = loadInfo.f() - displayTime;
      }
    } catch (Exception e) {
      Log.d(TAG, "parse renderTime failed", e);
      return;
    }
  }
}
