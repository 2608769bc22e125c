package app.image.request;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.velbeno.gifshow.model.CDNUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one image request per candidate url (plain urls or CDN urls), in the order they were
 * added, all with the same size, cache choice and postprocessor. Empty urls are skipped.
 */
public class ImageBuilder {

    private final List<String> urls = new ArrayList<>();
    private int resizeWidth;
    private int resizeHeight;
    private int maxSize;
    @Nullable
    private ImageRequest.CacheChoice cacheChoice;
    @Nullable
    private Postprocessor postprocessor;

    public static ImageBuilder create() {
        return new ImageBuilder();
    }

    public ImageBuilder addUrl(@Nullable String url) {
        if (!TextUtils.isEmpty(url)) {
            urls.add(url);
        }
        return this;
    }

    public ImageBuilder addUrlArray(@Nullable String[] urlArray) {
        if (urlArray != null) {
            for (String url : urlArray) {
                addUrl(url);
            }
        }
        return this;
    }

    public ImageBuilder addCdnUrls(@Nullable List<CDNUrl> cdnUrls) {
        if (cdnUrls != null) {
            for (CDNUrl cdnUrl : cdnUrls) {
                if (cdnUrl != null) {
                    addUrl(cdnUrl.mUrl);
                }
            }
        }
        return this;
    }

    /** Replaces the candidate urls with these CDN urls. */
    public ImageBuilder setCdnUrls(@Nullable List<CDNUrl> cdnUrls) {
        urls.clear();
        return addCdnUrls(cdnUrls);
    }

    /** The decoded image is at most this many pixels on its longer side. */
    public ImageBuilder setSquareSize(int size) {
        maxSize = size;
        return this;
    }

    public ImageBuilder setMaxSize(int size) {
        return setSquareSize(size);
    }

    /** The image is decoded at about this size; both sides must be positive to take effect. */
    public ImageBuilder setResizeDimensions(int width, int height) {
        resizeWidth = width;
        resizeHeight = height;
        return this;
    }

    public ImageBuilder setRequestSize(int width, int height) {
        return setResizeDimensions(width, height);
    }

    public ImageBuilder setCacheChoice(@Nullable ImageRequest.CacheChoice choice) {
        cacheChoice = choice;
        return this;
    }

    public ImageBuilder setImagePostprocessor(@Nullable Postprocessor processor) {
        postprocessor = processor;
        return this;
    }

    private CachedImageRequest build(String url) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (resizeWidth > 0 && resizeHeight > 0) {
            builder.setResizeOptions(maxSize > 0
                    ? new ResizeOptions(resizeWidth, resizeHeight, maxSize)
                    : new ResizeOptions(resizeWidth, resizeHeight));
        } else if (maxSize > 0) {
            builder.setResizeOptions(ResizeOptions.forSquareSize(maxSize));
        }
        if (cacheChoice != null) {
            builder.setCacheChoice(cacheChoice);
        }
        if (postprocessor != null) {
            builder.setPostprocessor(postprocessor);
        }
        return new CachedImageRequest(builder, url);
    }

    /** One request per url; an empty array when there is no url. */
    public CachedImageRequest[] buildAll() {
        CachedImageRequest[] requests = new CachedImageRequest[urls.size()];
        for (int i = 0; i < requests.length; i++) {
            requests[i] = build(urls.get(i));
        }
        return requests;
    }

    public CachedImageRequest[] buildRequests() {
        return buildAll();
    }

    /** The request of the first url, or null when there is none. */
    @Nullable
    public CachedImageRequest buildFirst() {
        return urls.isEmpty() ? null : build(urls.get(0));
    }
}
