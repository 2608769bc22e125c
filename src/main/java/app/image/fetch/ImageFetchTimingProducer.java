/*
 * Base fetcher that stamps elapsed-realtime times into each fetch's statistics. The submit time is
 * set before delegating to the subclass's doFetch. The response time is set when
 * onResponseReceived is called, and the fetched time is set on completion. buildStatsMap records
 * the byte size and returns the statistics as a map. The three timestamps share one clock, so
 * their differences give durations for the request, e.g. mMillisFetched minus mMillisSubmit.
 */
package app.image.fetch;

import android.os.SystemClock;

import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.image.network.ImageHttpStatistics;

import pipeline.BaseFetcher;

import java.util.Map;

public abstract class ImageFetchTimingProducer extends BaseFetcher<ImageFetchContext> {

  @Override
  public void fetchStarted(ImageFetchContext fetchState, NetworkFetcher.Callback callback) {
    if (PatchProxy.applyVoidTwoRefs(fetchState, callback, this, ImageFetchTimingProducer.class, "1")) {
      return;
    }
    // Set before doFetch so the submit time precedes any work the subclass starts.
    fetchState.statistics.mMillisSubmit = SystemClock.elapsedRealtime();
    doFetch(fetchState, callback);
  }

  /**
   * Subclasses start the actual request here; fetchStarted calls it after the submit time is set.
   */
  public abstract void doFetch(ImageFetchContext fetchState, NetworkFetcher.Callback callback);

  @Override
  public void onFetchCompleted(ImageFetchContext fetchState, int byteSize) {
    if (PatchProxy.isSupport(ImageFetchTimingProducer.class)) {
      if (PatchProxy.applyVoidTwoRefs(fetchState, byteSize, this, ImageFetchTimingProducer.class, "2")) {
        return;
      }
    }
    fetchState.statistics.mMillisFetched = SystemClock.elapsedRealtime();
  }

  @Override
  public Map<String, String> buildStatsMap(ImageFetchContext fetchState, int byteSize) {
    if (PatchProxy.isSupport(ImageFetchTimingProducer.class)) {
      Object obj = PatchProxy.applyTwoRefs(fetchState, byteSize, this, ImageFetchTimingProducer.class, "3");
      if (obj != PatchProxyResult.class) {
        return (Map<String, String>)obj;
      }
    }
    ImageHttpStatistics statistics = fetchState.statistics;
    // The byte size is stored before saveToMap so the returned map includes it.
    statistics.mByteSize = byteSize;
    return statistics.saveToMap();
  }

  public void onResponseReceived(ImageFetchContext fetchState) {
    if (PatchProxy.applyVoidOneRefs(fetchState, this, ImageFetchTimingProducer.class, "4")) {
      return;
    }
    fetchState.statistics.mMillisResponse = SystemClock.elapsedRealtime();
  }
}
