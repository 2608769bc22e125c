/*
 * Assembles a CachedImageRequest from exactly one image source: a CDNUrl, a URL string or a Uri.
 * Each source setter clears the other two. build checks the source count, resolves the source into
 * a Uri and adjusts decode options, then sets that Uri, or a CDN-transformed one, on the wrapped
 * ImageRequestBuilder. The static factories start a builder from one source or from an existing
 * CachedImageRequest. getCacheKeyOptions chooses the cache-key scheme from the source and the size
 * settings.
 */
package com.velbeno.image.request;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;
import com.velbeno.gifshow.model.CDNUrl;
import com.velbeno.image.ImageManager;
import com.velbeno.image.cache.CacheKeyOptions;

import image.postprocess.c_2;

import app.image.request.AbstractImageBuilder;
import app.image.request.CachedImageRequest;
import app.image.request.HeifImageRequestBuilder;
import imagerequest.ImageUtils;

import java.io.File;

import v6.b_2;

@API(level = APIAccessLevel.PUBLIC)
public class KwaiImageRequestBuilder extends AbstractImageBuilder<KwaiImageRequestBuilder> {
    /**
     * Set only through setAnimated. In build it turns on retained pixels and downscaling.
     */
    public boolean autoRotate = false;
    public CDNUrl cdnUrl;
    public String url;
    public Uri uri;

    public KwaiImageRequestBuilder() {
    }

    @NonNull
    public static KwaiImageRequestBuilder fromCdnUrl(CDNUrl cdnUrl) {
        Object applyOneRefs = PatchProxy.applyOneRefs(cdnUrl, null, KwaiImageRequestBuilder.class, "1");
        return applyOneRefs != PatchProxyResult.class ? (KwaiImageRequestBuilder) applyOneRefs : new KwaiImageRequestBuilder().setCdnUrl(cdnUrl);
    }

    @NonNull
    public static KwaiImageRequestBuilder fromRequest(@NonNull CachedImageRequest cachedImageRequest) {
        Object applyOneRefs = PatchProxy.applyOneRefs(cachedImageRequest, null, KwaiImageRequestBuilder.class, "5");
        // Copies the existing request's builder and cache choice and uses its Uri as the sole
        // source. The square size becomes the larger of square size and size level, so 0 and 3
        // give 3.
        return applyOneRefs != PatchProxyResult.class ? (KwaiImageRequestBuilder) applyOneRefs : new KwaiImageRequestBuilder(ImageRequestBuilder.d(cachedImageRequest)).setCacheChoice(cachedImageRequest.getRequestBuilder()).setSquareSize(Math.max(cachedImageRequest.getSquareSize(), cachedImageRequest.getSizeLevel())).setUri(cachedImageRequest.getUri());
    }

    @NonNull
    public static KwaiImageRequestBuilder fromUri(Uri uri) {
        Object applyOneRefs = PatchProxy.applyOneRefs(uri, null, KwaiImageRequestBuilder.class, "3");
        return applyOneRefs != PatchProxyResult.class ? (KwaiImageRequestBuilder) applyOneRefs : new KwaiImageRequestBuilder().setUri(uri);
    }

    @NonNull
    public static KwaiImageRequestBuilder fromUrl(String url) {
        Object applyOneRefs = PatchProxy.applyOneRefs(url, null, KwaiImageRequestBuilder.class, "2");
        return applyOneRefs != PatchProxyResult.class ? (KwaiImageRequestBuilder) applyOneRefs : new KwaiImageRequestBuilder().setUrl(url);
    }

    /**
     * Because each setter clears the others, a count above one can only come from assigning the
     * public fields directly. For example, cdnUrl and uri both non-null counts 2 and throws, while
     * all three null counts 0 and throws.
     */
    public final void validateImageSource() {
        if (PatchProxy.applyVoid(null, this, KwaiImageRequestBuilder.class, "10")) {
            return;
        }
        int sourceCount = this.cdnUrl != null ? 1 : 0;
        if (this.url != null) {
            sourceCount++;
        }
        if (this.uri != null) {
            sourceCount++;
        }
        if (sourceCount > 1) {
            throw new KwaiImageBuilderException("More than one image source");
        }
        if (sourceCount <= 0) {
            throw new KwaiImageBuilderException("No image source");
        }
    }

    public CacheKeyOptions getCacheKeyOptions() {
        Object apply = PatchProxy.apply(null, this, KwaiImageRequestBuilder.class, "9");
        if (apply != PatchProxyResult.class) {
            return (CacheKeyOptions) apply;
        }
        CacheKeyOptions cacheKeyOptions = this.cacheKeyOptions;
        if (cacheKeyOptions != null) {
            return cacheKeyOptions;
        }
        // An explicitly set option wins. Otherwise PATH_CDN_SIZE is used only for a CDN source
        // with positive squareSize and sizeLevel, so squareSize 200 with sizeLevel 0 falls back to
        // the ImageManager default.
        return (this.cdnUrl == null || this.squareSize <= 0 || this.sizeLevel <= 0) ? ImageManager.getDefaultCacheKeyOptions() : CacheKeyOptions.PATH_CDN_SIZE;
    }

    /**
     * Starts a fresh HEIF decode-options builder. When the given builder's n() returns a non-null
     * value, that value is carried over as the transformer selector.
     */
    public final HeifImageRequestBuilder createImageRequestBuilder(ImageRequestBuilder imageRequestBuilder) {
        Object applyOneRefs = PatchProxy.applyOneRefs(imageRequestBuilder, this, KwaiImageRequestBuilder.class, "7");
        if (applyOneRefs != PatchProxyResult.class) {
            return (HeifImageRequestBuilder) applyOneRefs;
        }
        HeifImageRequestBuilder heifImageRequestBuilder = new HeifImageRequestBuilder();
        b_2 options = imageRequestBuilder.n();
        if (options != null) {
            heifImageRequestBuilder.setTransformerSelector(options);
        }
        return heifImageRequestBuilder;
    }

    /**
     * Parses the string. If the fragment names a local file that exists and holds more than zero
     * bytes, it returns a file Uri for that path instead. A fragment naming a missing or empty
     * file leaves the parsed Uri unchanged.
     */
    public final Uri parseUri(String url) {
        File file;
        Object applyOneRefs = PatchProxy.applyOneRefs(url, this, KwaiImageRequestBuilder.class, "8");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Uri) applyOneRefs;
        }
        Uri parse = Uri.parse(url);
        String fragment = parse.getFragment();
        // A non-empty fragment naming an existing local file takes precedence
        return (TextUtils.isEmpty(fragment) || !(file = new File(fragment)).exists() || file.length() <= 0) ? parse : Uri.fromFile(file);
    }

    public KwaiImageRequestBuilder setCdnUrl(CDNUrl cdnUrl) {
        this.cdnUrl = cdnUrl;
        this.uri = null;
        this.url = null;
        return this;
    }

    @Override
    public KwaiImageRequestBuilder setAnimated(boolean animated) {
        // Only the autoRotate flag is stored; no other animation setting is touched.
        this.autoRotate = animated;
        return this;
    }

    public KwaiImageRequestBuilder setUri(Uri uri) {
        this.uri = uri;
        this.cdnUrl = null;
        this.url = null;
        return this;
    }

    public KwaiImageRequestBuilder setUrl(String url) {
        this.url = url;
        this.cdnUrl = null;
        this.uri = null;
        return this;
    }

    public CachedImageRequest build() throws KwaiImageBuilderException {
        Object apply = PatchProxy.apply(null, this, KwaiImageRequestBuilder.class, "6");
        if (apply != PatchProxyResult.class) {
            return (CachedImageRequest) apply;
        }
        // Fails before any work unless exactly one source is set.
        validateImageSource();
        Uri uri = null;
        if (this.cdnUrl != null) {
            // A positive squareSize selects the CDN's sized URL instead of its plain one. Parse
            // errors from either string source are wrapped with the offending URL.
            String url = this.squareSize > 0 ? this.cdnUrl.getSpecialSizeUrl(this.squareSize) : this.cdnUrl.getUrl();
            try {
                uri = parseUri(url);
            } catch (Exception e) {
                throw new KwaiImageBuilderException("cdn url error " + url, e);
            }
        } else if (this.url != null) {
            try {
                uri = parseUri(this.url);
            } catch (Exception e) {
                throw new KwaiImageBuilderException("url error " + this.url, e);
            }
        } else {
            uri = this.uri;
        }
        if (uri == null) {
            throw new KwaiImageBuilderException("no valid uri");
        }
        HeifImageRequestBuilder createImageRequestBuilder = createImageRequestBuilder(this.requestBuilder);
        // Decode options are written back to requestBuilder only when something changed, that is,
        // when autoRotate or the RGB_565 switch applied.
        boolean updateDecodeOptions = this.autoRotate;
        if (updateDecodeOptions) {
            createImageRequestBuilder.setRetainPixels(true).setAllowDownscale(true);
        } else {
            updateDecodeOptions = false;
        }
        // RGB_565 is applied only when the builder's s() value is not a c_2 and the global option
        // is on.
        if (!(this.requestBuilder.s() instanceof c_2) && ImageManager.isRgb565Enabled()) {
            createImageRequestBuilder.setBitmapConfig(Bitmap.Config.RGB_565);
            updateDecodeOptions = true;
        }
        if (updateDecodeOptions) {
            this.requestBuilder.U(createImageRequestBuilder.build());
        }
        boolean isDynamicUri = ImageUtils.isDynamicUri(uri);
        boolean dynamicEnabled = isDynamicUri && ImageUtils.isDynamicEnabled();
        // R and S both get -1 whenever a CDN transformer is present, or when the Uri is not
        // dynamic or dynamic support is off.
        if (hasCdnTransformer() || !dynamicEnabled) {
            this.requestBuilder.R(-1);
            this.requestBuilder.S(-1);
        }
        boolean cacheAllowed = isDynamicUri && ImageUtils.isCacheAllowed();
        // A transformer whose selector returns null for this Uri is dropped, and the plain Uri is
        // set. Otherwise the transformed Uri is set together with the transformer and the
        // cacheAllowed flag.
        if (!hasCdnTransformer() || this.transformerSelector.select(uri, cacheAllowed) == null) {
            this.cdnTransformer = null;
            this.requestBuilder.h0(uri);
        } else {
            Uri transformedUri = transformUri(uri, getCdnTransformer(), cacheAllowed);
            this.requestBuilder.i0(transformedUri, getCdnTransformer(), cacheAllowed);
        }
        // The returned request is built from this builder's final state, including any cleared
        // cdnTransformer.
        return new CachedImageRequest(this);
    }

    public KwaiImageRequestBuilder(@NonNull ImageRequestBuilder imageRequestBuilder) {
        super(imageRequestBuilder);
    }

    public KwaiImageRequestBuilder(@NonNull AbstractImageBuilder abstractImageBuilder) {
        super(abstractImageBuilder);
    }
}
