// React-Native image's network request (outside code): an image pipeline request that also carries the image source's map, whose "headers" go with the download.
package imagerequest;

import androidx.annotation.Nullable;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.react.bridge.ReadableMap;

/** An image request with the source map it came from. */
public class ImageRequest extends com.facebook.imagepipeline.request.ImageRequest {
    @Nullable
    private final ReadableMap source;

    protected ImageRequest(ImageRequestBuilder builder, @Nullable ReadableMap source) {
        super(builder);
        this.source = source;
    }

    public static ImageRequest fromBuilder(ImageRequestBuilder builder, @Nullable ReadableMap source) {
        return new ImageRequest(builder, source);
    }

    /** The download headers of the source, or null when it names none. */
    @Nullable
    public ReadableMap getHeaders() {
        return source != null && source.hasKey("headers") ? source.getMap("headers") : null;
    }
}
