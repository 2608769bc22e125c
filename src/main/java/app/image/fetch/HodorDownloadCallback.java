/*
 * Receives Hodor download events for one image fetch and records what they carry in the shared
 * ImageFetchContext. Header parsing fills statistics such as image origin, CDN cache type and
 * content length, and received data becomes the response stream. When the CDN-retry download
 * finishes, one request record per finished attempt is added to the statistics list and timings
 * are taken from the last attempt. The NetworkFetcher callback then gets a cancellation, a
 * response or a failure. The body must already be stored by onReceiveData before that completion
 * arrives, because the success path hands the stored stream to the consumer; onDownloadComplete
 * and onNioReceiveData do nothing.
 */
package app.image.fetch;

import android.os.SystemClock;

import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.kwai.robust.PatchProxy;
import com.kwai.video.hodor.HttpDownloadCallback;
import com.kwai.video.hodor.ResponseNetworkInfo;
import com.kwai.video.hodor.util.HeaderUtil;
import com.velbeno.image.common.log.Log;
import com.velbeno.image.network.CdnCacheType;
import com.velbeno.image.network.HodorTimeStampInfo;
import com.velbeno.image.network.ImageFetcherUtils;
import com.velbeno.image.network.ImageHttpStatistics;
import com.velbeno.image.network.NetworkRequestInfo;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public class HodorDownloadCallback extends HttpDownloadCallback {

  public static final String TAG = "HodorHttpDownloadCallback";

  public final ImageFetchContext fetchContext;
  public final NetworkFetcher.Callback consumer;
  /** Result code that marks a cancelled download. */
  public final int cancelCode = -1017;

  /**
   * Elapsed-realtime reading taken at construction; on completion it becomes the submit time of
   * the last request record.
   */
  public final long startTimeMs;

  public HodorDownloadCallback(ImageFetchContext context, NetworkFetcher.Callback consumer) {
    fetchContext = context;
    this.consumer = consumer;
    startTimeMs = SystemClock.elapsedRealtime();
  }

  @Override
  public void onConnectionInfoParsed(String header, ResponseNetworkInfo info) {
    if (PatchProxy.applyVoidTwoRefs(header, info, this, HodorDownloadCallback.class, "1")) {
      return;
    }
    // Header names below are looked up in lowercase ("content-length", "x-ks-cache"), so a header
    // matches only if the parsed map stores it under that lowercase key.
    Map<String, String> responseHeaders = HeaderUtil.parseFlatStringToHeaderMap(header);

    if (responseHeaders.containsKey("x-amz-meta-imaginary-from")) {
      fetchContext.statistics.mImageOrigin =
          responseHeaders.get("x-amz-meta-imaginary-from");
    }
    if (responseHeaders.containsKey("Content-Length".toLowerCase())) {
      // A non-numeric header value makes parseInt throw out of this callback; a later
      // onReceiveData overwrites this value with the real byte count.
      fetchContext.contentLength =
          Integer.parseInt(
              responseHeaders.get("Content-Length".toLowerCase()));
    }
    if (responseHeaders.containsKey("X-Ks-Cache".toLowerCase())) {
      CdnCacheType cacheType =
          ImageFetcherUtils.parseCdnCacheType(
              responseHeaders.get("X-Ks-Cache".toLowerCase()));

      if (cacheType == CdnCacheType.UNKNOWN) {
        cacheType =
            ImageFetcherUtils.parseCdnCacheType(
                responseHeaders.get("X-Ks-Cache".toLowerCase()));
      }

      String cdnCache = cacheType.toString().toLowerCase();
      fetchContext.statistics.mCdnCache = cdnCache;
    }
  }

  @Override
  public void onReceiveData(byte[] data) {
    if (PatchProxy.applyVoidOneRefs(data, this, HodorDownloadCallback.class, "2")) {
      return;
    }
    // The whole body arrives as one array. A later call replaces the stream, so only the last
    // array delivered is passed to the consumer, and its length replaces any header value.
    fetchContext.responseStream = new ByteArrayInputStream(data);
    fetchContext.contentLength = data.length;
  }

  @Override
  public void onNioReceiveData(ByteBuffer data, int size) {
  }

  @Override
  public void onDownloadComplete(int result, int attempts, ResponseNetworkInfo info) {
  }

  /**
   * Copies the cost fields of one attempt's info into the statistics' timestamp holder as assigned
   * below; any exception is logged and swallowed, so completion still goes on to notify the
   * consumer.
   */
  public final void fillTimingsFromInfo(ResponseNetworkInfo info, ImageHttpStatistics statistics) {
    if (PatchProxy.applyVoidTwoRefs(info, statistics, this, HodorDownloadCallback.class, "4")) {
      return;
    }
    try {
      HodorTimeStampInfo timeStampInfo = statistics.mHodorTimeStampInfo;

      timeStampInfo.mHodorBeforeNetDur = info.submit_task_cost;
      timeStampInfo.mHodorDLNetDur = info.queue_waiting_cost;
      timeStampInfo.mHodorAfterNetDur = info.post_task_epoch_cost;
      timeStampInfo.mTaskFinishToReturnResponseTime = info.post_task_epoch_cost;
      timeStampInfo.mDoRequestToTaskFinishTime = info.total_cost;
    } catch (Exception e) {
      Log.error("OkHttpImageFetcher", "fillHodorTimeStampInfoFromResponseHeader Error"
              + e.getMessage());
    }
  }

  @Override
  public void onCdnRetryDownloadComplete(
          int result, int attempts, ResponseNetworkInfo[] finishedInfos) {
    if (PatchProxy.isSupport(HodorDownloadCallback.class)) {
      if (PatchProxy.applyVoidThreeRefs(
              result, attempts, finishedInfos, this, HodorDownloadCallback.class, "3")) {
        return;
      }
    }
    ImageHttpStatistics statistics = fetchContext.statistics;
    // Wall-clock time, unlike startTimeMs, which uses the elapsed-realtime clock.
    statistics.mHodorTimeStampInfo.mOnResponseTime = System.currentTimeMillis();
    // When there is no request list, consumer is notified without recording any request info.
    if (statistics.mRequestInfoList == null) {
      // Result codes are mapped here: cancelCode gives a cancellation, 0 gives a response built
      // from the stored stream and length, and any other code gives a failure whose message is the
      // code, e.g. result 5 yields Throwable("5").
      if (result == cancelCode) {
        consumer.onCancellation();
      } else if (result == 0) {
        try {
          // A throw from onResponse is reported to the same consumer as a failure.
          consumer.onResponse(fetchContext.responseStream, fetchContext.contentLength);
        } catch (Exception e) {
          consumer.onFailure(e);
        }
      } else {
        consumer.onFailure(new Throwable(String.valueOf(result)));
      }
      return;
    }
    // OkHttpClientProvider hands this same list and lock to OkhttpEventListener, so appends happen
    // under the lock.
    synchronized (statistics.mLock) {
      for (ResponseNetworkInfo info : finishedInfos) {
        statistics.mRequestInfoList.add(ImageFetcherUtils.toNetworkRequestInfo(info));
      }
    }

    // The list must be non-empty at this point; with an empty list and no finished infos, get(size
    // - 1) is get(-1) and throws.
    statistics.mRequestInfoList.get(statistics.mRequestInfoList.size() - 1).mRequestSubmitTime =
            startTimeMs;
    // Timings come from the last attempt only, e.g. with three attempts from finishedInfos[2]; the
    // length check skips an empty array.
    if (finishedInfos.length > 0) {
      fillTimingsFromInfo(finishedInfos[finishedInfos.length - 1], statistics);
    }

    NetworkRequestInfo last =
            statistics.mRequestInfoList.get(statistics.mRequestInfoList.size() - 1);

    if (result == cancelCode) {
      consumer.onCancellation();
    } else if (result == 0) {
      // The length last stored by onReceiveData (array length) or by the header is recorded on the
      // last request record and also passed to the consumer.
      int contentLength = fetchContext.contentLength;
      last.mContentLength = contentLength;
      try {
        consumer.onResponse(fetchContext.responseStream, contentLength);
      } catch (Exception e) {
        consumer.onFailure(e);
      }
    } else {
      consumer.onFailure(new Throwable(String.valueOf(result)));
    }
  }
}
