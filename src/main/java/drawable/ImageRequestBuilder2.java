/*
 * Fluent builder contract: each setter returns a builder for chaining, and build yields an
 * ImageController. The request listener is itself typed as an ImageController.
 */
package drawable;

import android.net.Uri;

import javax.annotation.Nullable;

public interface ImageRequestBuilder2 {

  ImageController build();

  ImageRequestBuilder2 setContentId(@Nullable String contentId);

  ImageRequestBuilder2 setUri(Uri uri);

  ImageRequestBuilder2 setRequestListener(@Nullable ImageController requestListener);

  ImageRequestBuilder2 setCallerContext(Object callerContext);

}
