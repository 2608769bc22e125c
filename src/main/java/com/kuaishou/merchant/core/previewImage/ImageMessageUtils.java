package com.kuaishou.merchant.core.previewImage;

import android.graphics.Point;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.kuaishou.merchant.core.previewImage.bean.JsPreviewImageParams;
import com.velbeno.gifshow.image.KwaiBindableImageView;
import com.velbeno.utility.TextUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImageMessageUtils {

    public static final int PREVIEW_MODE = 1;
    public static final String TAG = "ImageMessageUtils";
    /**
     * Passed to ResizeOptions as the largest bitmap size allowed when a target size is given.
     */
    public static final float MAX_PIXELS = 4096.0f;

    @NonNull
    public static ImageRequest[] buildImageRequests(@NonNull JsPreviewImageParams imageMessage, int mode, @Nullable Point size) {

        final List<ImageRequest> requestList = new ArrayList<>();

        // 支持加载本地文件的图片
        if (!TextUtils.isEmpty(imageMessage.getImageFilePath())) {
            Uri fileUri = Uri.fromFile(new File(imageMessage.getImageFilePath()));
            if (fileUri != null) {
                requestList.add(buildImageRequest(fileUri, size));
            }
        }

        // 默认使用网络下载的图片
        Uri thumbUri = Uri.parse(imageMessage.getImageUrl());
        if (thumbUri != null) {
            requestList.add(buildImageRequest(thumbUri, size));
        }

        // The array holds up to two requests, depending on which sources produced one.
        return requestList.toArray(new ImageRequest[requestList.size()]);
    }

    @Nullable
    public static ImageRequest buildImageRequest(@NonNull Uri imageUri, @Nullable Point circleSize) {
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(imageUri)
                .setLocalThumbnailPreviewsEnabled(true);
        // Downscaling applies only when both dimensions are positive; e.g. (300, 0) or a null
        // point loads at full size.
        if (circleSize != null && circleSize.x > 0 && circleSize.y > 0) {
            requestBuilder.setResizeOptions(new ResizeOptions(circleSize.x, circleSize.y, MAX_PIXELS));
        }
        return requestBuilder.build();
    }

    @Nullable
    public static ImageRequest buildKsImageRequest(@NonNull JsPreviewImageParams jsPreviewImageParams, @Nullable Point circleSize) {
        String imageUrl = jsPreviewImageParams.getImageUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        if (!imageUrl.startsWith("ks://")) {
            return null;
        }
        Uri imageUri = Uri.parse(imageUrl);
        return buildImageRequest(imageUri, circleSize);
    }


    public static void loadImage(@NonNull JsPreviewImageParams jsPreviewImageParams, @NonNull KwaiBindableImageView image,
                                 @Nullable View holder, @Nullable Point circleSize,
                                 int mode, @Nullable WeakReference<ImgDownloadListener> downloadListenerWeakReference) {

        ImageRequest[] imageRequests = buildImageRequests(jsPreviewImageParams, mode, circleSize);
        AbstractDraweeControllerBuilder controllerBuilder = image.buildControllerBuilderByRequests(new BaseControllerListener() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);

            }

            @Override
            public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable anim) {
                super.onFinalImageSet(id, imageInfo, anim);
            }
        }, null, imageRequests);
        switch (mode) {
            case PREVIEW_MODE: {
                ImageRequest ksImageRequest = buildKsImageRequest(jsPreviewImageParams, circleSize);
                if (ksImageRequest != null) {
                    controllerBuilder.setImageRequest(ksImageRequest);
                }
                break;
            }
            default:
                break;
        }

        // A null builder passes null to the view instead of building a controller.
        image.setController(controllerBuilder != null ? controllerBuilder.build() : null);
    }


    public interface ImgDownloadListener {

        void onComplete();

        /** The image could not be loaded; listeners that show nothing for it need not override this. */
        default void onFailure() {
        }
    }
}
