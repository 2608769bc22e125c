/*
 * Per-fetch state on top of FetchState: it carries the statistics object, the body stream and its
 * length, which HodorDownloadCallback fills and passes to the consumer.
 */
package app.image.fetch;

import androidx.annotation.Nullable;

import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.velbeno.image.network.ImageHttpStatistics;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.FetchState;

import java.io.InputStream;

import okhttp3.ResponseBody;

public class ImageFetchContext extends FetchState {

  /**
   * One statistics object per fetch; its request list and lock are shared by download callbacks
   * and event listeners.
   */
  public final ImageHttpStatistics statistics = new ImageHttpStatistics();
  public int contentLength;

  @Nullable public InputStream responseStream;

  @Nullable public ResponseBody responseBody;

  public long elapsedMs;

  public ImageFetchContext(Consumer<EncodedImage> consumer, ProducerContext producerContext) {
    super(consumer, producerContext);
  }
}
