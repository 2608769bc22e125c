// Emotion (sticker) SDK (outside code): a Fresco drawee view that shows an emotion from its list of CDN urls, trying them in order.
package com.kwai.emotionsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.velbeno.gifshow.model.CDNUrl;

import java.util.ArrayList;
import java.util.List;

public class FrescoImageView extends SimpleDraweeView {

    public FrescoImageView(@NonNull Context context) {
        super(context);
    }

    public FrescoImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FrescoImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the first url that loads; an empty list clears the view. */
    public void bindUrls(@Nullable List<CDNUrl> urls) {
        List<ImageRequest> requests = new ArrayList<>();
        if (urls != null) {
            for (CDNUrl url : urls) {
                if (url != null && url.getUrl() != null && !url.getUrl().isEmpty()) {
                    requests.add(ImageRequest.fromUri(url.getUrl()));
                }
            }
        }
        if (requests.isEmpty()) {
            setController(null);
            return;
        }
        AbstractDraweeControllerBuilder builder =
                buildControllerBuilderByRequests(null, null, requests.toArray(new ImageRequest[0]));
        setController(builder == null ? null : builder.build());
    }

    /** A controller builder that tries the requests in order, or null when there is none. */
    @Nullable
    public AbstractDraweeControllerBuilder buildControllerBuilderByRequests(
            @Nullable ControllerListener listener, @Nullable Object callerContext,
            @Nullable ImageRequest[] requests) {
        if (requests == null || requests.length == 0) {
            return null;
        }
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setCallerContext(callerContext)
                .setControllerListener(listener);
        if (requests.length == 1) {
            builder.setImageRequest(requests[0]);
        } else {
            builder.setFirstAvailableImageRequests(requests);
        }
        return builder;
    }
}
