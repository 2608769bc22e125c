package app.image.fetch;

import androidx.annotation.Nullable;

import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.velbeno.image.network.ImageHttpStatistics;

import image.EncodedData;
import pipeline.BaseFetchState;

import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * Per-request fetch state, and each instance owns its own statistics. responseStream and
 * responseBody stay null until filled in.
 */
public class ImageFetchContext extends BaseFetchState {

  public final ImageHttpStatistics statistics = new ImageHttpStatistics();
  /**
   * Set from the Content-Length header, then replaced by the body length when data arrives.
   */
  public int contentLength;

  @Nullable public InputStream responseStream;

  @Nullable public ResponseBody responseBody;

  public long elapsedMs;

  public ImageFetchContext(Consumer<EncodedData> consumer, ProducerContext producerContext) {
    super(consumer, producerContext);
  }
}
