package app.image.request;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/** An image request built by {@link ImageBuilder}; one of the candidate urls of an image. */
public class CachedImageRequest extends ImageRequest {

    private final String url;

    public CachedImageRequest(ImageRequestBuilder builder, String url) {
        super(builder);
        this.url = url;
    }

    /** The url this request loads. */
    public String getUrl() {
        return url;
    }
}
