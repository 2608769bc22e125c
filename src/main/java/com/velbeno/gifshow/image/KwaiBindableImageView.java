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
        bindUri(Uri.parse(url), null, callerContext);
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
}
