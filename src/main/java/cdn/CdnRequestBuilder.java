package cdn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbeno.gifshow.model.CDNUrl;

import java.util.Arrays;

import app.image.request.CachedImageRequest;
import app.image.request.ImageBuilder;

/**
 * Builds the image requests for a list of CDN mirrors of one picture: one request per mirror, in
 * the given order, so the view falls back to the next host when one fails.
 */
public final class CdnRequestBuilder {

    private final ImageBuilder mBuilder = ImageBuilder.create();

    private CdnRequestBuilder() {
    }

    @NonNull
    public static CdnRequestBuilder create() {
        return new CdnRequestBuilder();
    }

    @NonNull
    public CdnRequestBuilder urls(@Nullable CDNUrl[] urls) {
        if (urls != null) {
            mBuilder.addCdnUrls(Arrays.asList(urls));
        }
        return this;
    }

    @NonNull
    public CachedImageRequest[] build() {
        return mBuilder.buildRequests();
    }
}
