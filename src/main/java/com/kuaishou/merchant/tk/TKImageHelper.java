/*
 * Helpers for the image loader. They convert component CDN URL models into CDNUrl objects, turn
 * those plus size and blur settings into cached image requests, and wrap a view as a callback
 * target. For CDN loads, TKImageLoaderImpl uses convertToCdnUrls, buildImageRequests and
 * ImageViewTarget in that order. Each static method first offers the call to PatchProxy and
 * returns its value unless that value equals PatchProxyResult.class.
 */
package com.kuaishou.merchant.tk;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.zalnedex.component.imageview.model.TKCDNUrl;
import com.velbeno.gifshow.model.CDNUrl;
import com.velbeno.utility.SystemUtil;

import app.image.CallbackNotifier;
import app.image.ImageCallback;
import app.image.request.CachedImageRequest;
import app.image.request.ImageBuilder;
import image.postprocess.BlurPostprocessor;
import tkimage.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class TKImageHelper {

    /**
     * loadUri matches this with startsWith, so "https" values also count as network URLs.
     */
    public static final String HTTP_SCHEME = "http";

    /**
     * A callback that sets a loaded BitmapDrawable to the view's display density before forwarding
     * the drawable to an optional delegate.
     */
    public static class ImageViewTarget implements ImageCallback {

        public final ImageView imageView;
        /**
         * Assigned through setDelegate after construction; while it is null, drawables are
         * density-adjusted but not forwarded.
         */
        public ImageCallback delegate;

        public ImageViewTarget(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onDrawable(@Nullable Drawable drawable) {
            if (PatchProxy.applyVoidOneRefs(drawable, this, ImageViewTarget.class, "1")) {
              return;
            }
            // Setting the target density makes the bitmap draw at the scale of the view's screen
            // rather than its default density.
            if (imageView != null && drawable instanceof BitmapDrawable) {
                ((BitmapDrawable) drawable).setTargetDensity(imageView.getResources().getDisplayMetrics());
            }
            if (delegate != null) {
                delegate.onDrawable(drawable);
            }
        }

        @Override
        public void onBitmap(Bitmap bitmap) {
            CallbackNotifier.notifyBitmap(this, bitmap);
        }

        @Override
        public void onProgress(float progress) {
            CallbackNotifier.notifyProgress(this, progress);
        }

        public void setDelegate(ImageCallback delegate) {
            this.delegate = delegate;
        }
    }

    public static CachedImageRequest[] buildImageRequests(ImageView imageView, List<CDNUrl> cdnUrls, int width, int height, int blurRadius) {
        if (PatchProxy.isSupport(TKImageHelper.class)) {
            Object result = PatchProxy.apply(new Object[]{imageView, cdnUrls, width, height, blurRadius}, null, TKImageHelper.class, "4");
            if (result != PatchProxyResult.class) {
                return (CachedImageRequest[]) result;
            }
        }
        ImageBuilder builder = ImageBuilder.create();
        builder.setCdnUrls(cdnUrls);
        // The larger side caps the decoded size. For example, 300 by 0 gives a max size of 300 but
        // no request size, because the request size needs both sides to be positive.
        int maxSize = Math.max(width, height);
        if (maxSize > 0) {
            builder.setMaxSize(maxSize);
        }
        // Blur needs a positive radius and supportsBlur; imageView must then be non-null, because
        // its context feeds the postprocessor.
        if (blurRadius > 0 && supportsBlur()) {
            builder.setImagePostprocessor(new BlurPostprocessor(blurRadius, imageView.getContext()));
        }
        if (width > 0 && height > 0) {
            builder.setRequestSize(width, height);
        }
        return builder.buildRequests();
    }

    /**
     * Unless PatchProxy answers, the answer comes from SystemUtil.isApiLevelAtLeast(21); loadUrl,
     * loadUrlWithPlaceholder and buildImageRequests consult it before adding blur.
     */
    public static boolean supportsBlur() {
        Object result = PatchProxy.apply(null, null, TKImageHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return SystemUtil.isApiLevelAtLeast(21);
    }

    public static final String AD_ENABLE_ZALNEDEX_KEY = "adEnableZalnedex";

    public static List<CDNUrl> convertToCdnUrls(List<TKCDNUrl> cdnUrls) {
        Object result = PatchProxy.applyOneRefs(cdnUrls, null, TKImageHelper.class, "3");
        if (result != PatchProxyResult.class) {
            return (List) result;
        }
        List<CDNUrl> list = new ArrayList();
        // Null or empty input yields a new empty list rather than null.
        if (cdnUrls == null || cdnUrls.isEmpty()) {
            return list;
        }
        // Each element's fields are copied into a new CDNUrl, keeping the input order.
        for (TKCDNUrl tkCdnUrl : cdnUrls) {
                list.add(new CDNUrl(tkCdnUrl.mCdn, tkCdnUrl.mUrl, tkCdnUrl.getIp(),
                        tkCdnUrl.getUrlPattern(), tkCdnUrl.mIsFreeTrafficCdn, tkCdnUrl.mFeature,
                        tkCdnUrl.mUrlType, tkCdnUrl.mPushCdn, tkCdnUrl.mHeaders));
        }

        return list;
    }

    /**
     * Returns a new TKImageLoaderImpl on every call; no instance is cached.
     */
    public static ImageLoader2 createImageLoader() {
        Object result = PatchProxy.apply(null, null, TKImageHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (ImageLoader2) result;
        }
        return new TKImageLoaderImpl();
    }
}
