// Image pipeline's network fetcher base (outside code): Fresco's NetworkFetcher under the hook
// names the app's fetchers override (newFetchContext, fetchStarted, onFetchCompleted, buildStatsMap).
package pipeline;

import androidx.annotation.Nullable;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;

import java.util.Map;

/** Each NetworkFetcher call of the pipeline is handed to the hook of the same step. */
public abstract class BaseFetcher<S extends FetchState> extends BaseNetworkFetcher<S> {

  /** The per-request state for one fetch. */
  public abstract S newFetchContext(Consumer<EncodedImage> consumer, ProducerContext producerContext);

  /** Starts the request; the outcome goes to callback. */
  public abstract void fetchStarted(S fetchState, NetworkFetcher.Callback callback);

  /** Told once the body of byteSize bytes has been read. */
  public void onFetchCompleted(S fetchState, int byteSize) {
  }

  /** Extra values for the producer listener once the fetch is done; null for none. */
  @Nullable
  public Map<String, String> buildStatsMap(S fetchState, int byteSize) {
    return null;
  }

  @Override
  public S createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
    return newFetchContext(consumer, context);
  }

  @Override
  public void fetch(S fetchState, NetworkFetcher.Callback callback) {
    fetchStarted(fetchState, callback);
  }

  @Override
  public void onFetchCompletion(S fetchState, int byteSize) {
    onFetchCompleted(fetchState, byteSize);
  }

  @Nullable
  @Override
  public Map<String, String> getExtraMap(S fetchState, int byteSize) {
    return buildStatsMap(fetchState, byteSize);
  }
}
