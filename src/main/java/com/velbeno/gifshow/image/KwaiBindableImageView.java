package com.velbeno.gifshow.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchyInflater;
import com.facebook.drawee.generic.KwaiDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawee view that binds images by URL, URI or a list of fallback URLs. A width and height above
 * zero decode the image down to that size; a list of URLs shows the first one that loads.
 */
public class KwaiBindableImageView extends SimpleDraweeView {

    private boolean cdnTransformEnabled;
    private int cdnMaxWidth;
    private int cdnMaxHeight;

    public KwaiBindableImageView(@NonNull Context context) {
        super(context);
    }

    public KwaiBindableImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KwaiBindableImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loads the URL; an empty URL clears the image. */
    public void bindUrl(@Nullable String url) {
        bindUrl(url, null);
    }

    public void bindUrl(@Nullable String url, @Nullable Object callerContext) {
        if (TextUtils.isEmpty(url)) {
            setController(null);
            return;
        }
        if (cdnTransformEnabled && cdnMaxWidth > 0 && cdnMaxHeight > 0) {
            bindUri(Uri.parse(url), cdnMaxWidth, cdnMaxHeight);
            return;
        }
        bindUri(Uri.parse(url), null, callerContext);
    }

    /**
     * While enabled, images bound by URL are decoded down to at most the given size, as the CDN
     * would serve them for this view.
     */
    public void setCdnTransformEnable(boolean enable, int maxWidth, int maxHeight) {
        cdnTransformEnabled = enable;
        cdnMaxWidth = maxWidth;
        cdnMaxHeight = maxHeight;
    }

    /** Shows a drawable resource; a width and height above zero decode it down to that size. */
    public void bindResId(int resId, int width, int height) {
        bindUri(com.facebook.common.util.UriUtil.getUriForResourceId(resId), width, height);
    }

    public void bindUri(@Nullable Uri uri, int width, int height) {
        bindUri(uri, width, height, null);
    }

    public void bindUri(@Nullable Uri uri, int width, int height, @Nullable ControllerListener listener) {
        bindUri(uri, width, height, null, listener);
    }

    public void bindUri(@Nullable Uri uri, int width, int height, @Nullable Postprocessor postprocessor,
            @Nullable ControllerListener listener) {
        if (uri == null) {
            setController(null);
            return;
        }
        ImageRequest request = buildRequest(uri, width, height, postprocessor);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setImageRequest(request);
        if (listener != null) {
            builder.setControllerListener(listener);
        }
        setController(builder.build());
    }

    public void bindUri(@Nullable Uri uri, @Nullable ControllerListener listener, @Nullable Object callerContext) {
        if (uri == null) {
            setController(null);
            return;
        }
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setCallerContext(callerContext)
                .setUri(uri);
        if (listener != null) {
            builder.setControllerListener(listener);
        }
        setController(builder.build());
    }

    public void bindUrls(@Nullable List<String> urls, @Nullable ControllerListener listener) {
        bindUrls(urls, 0, 0, null, listener);
    }

    /** Shows the first of the URLs that loads; empty or null entries are skipped. */
    public void bindUrls(@Nullable List<String> urls, int width, int height, @Nullable Postprocessor postprocessor,
            @Nullable ControllerListener listener) {
        List<ImageRequest> requests = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    requests.add(buildRequest(Uri.parse(url), width, height, postprocessor));
                }
            }
        }
        if (requests.isEmpty()) {
            setController(null);
            return;
        }
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setFirstAvailableImageRequests(requests.toArray(new ImageRequest[0]));
        if (listener != null) {
            builder.setControllerListener(listener);
        }
        setController(builder.build());
    }

    /**
     * A controller builder for the first of the requests that loads, with the listener and caller
     * context; null when there is no request to load.
     */
    @Nullable
    public PipelineDraweeControllerBuilder buildControllerBuilderByRequests(@Nullable ControllerListener listener,
            @Nullable Object callerContext, @Nullable ImageRequest[] requests) {
        if (requests == null || requests.length == 0) {
            return null;
        }
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setCallerContext(callerContext)
                .setFirstAvailableImageRequests(requests);
        if (listener != null) {
            builder.setControllerListener(listener);
        }
        return builder;
    }

    public void setPlaceHolderImage(int resId) {
        getHierarchy().setPlaceholderImage(resId);
    }

    public void setPlaceHolderImage(@Nullable Drawable drawable) {
        getHierarchy().setPlaceholderImage(drawable);
    }

    private static ImageRequest buildRequest(Uri uri, int width, int height, @Nullable Postprocessor postprocessor) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        if (postprocessor != null) {
            builder.setPostprocessor(postprocessor);
        }
        return builder.build();
    }

    /** Builds the hierarchy from the layout attributes as {@link KwaiDraweeHierarchy}. */
    @Override
    protected void inflateHierarchy(Context context, @Nullable AttributeSet attrs) {
        GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyInflater.inflateBuilder(context, attrs);
        setAspectRatio(builder.getDesiredAspectRatio());
        setHierarchy(new KwaiDraweeHierarchy(builder));
    }

    /**
     * The hierarchy as {@link KwaiDraweeHierarchy}. One set from outside as a plain hierarchy is
     * replaced by a new one that keeps its scale type, rounding and fade duration.
     */
    @Override
    public KwaiDraweeHierarchy getHierarchy() {
        GenericDraweeHierarchy hierarchy = super.getHierarchy();
        if (hierarchy instanceof KwaiDraweeHierarchy) {
            return (KwaiDraweeHierarchy) hierarchy;
        }
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources())
                .setActualImageScaleType(hierarchy.getActualImageScaleType())
                .setRoundingParams(hierarchy.getRoundingParams())
                .setFadeDuration(hierarchy.getFadeDuration());
        KwaiDraweeHierarchy upgraded = new KwaiDraweeHierarchy(builder);
        setHierarchy(upgraded);
        return upgraded;
    }
}
