/*
 * Reports an image-load result to an ImageLoader2.ImageLoadCallback and, when no drawable arrives,
 * loads a fallback URL into the same view. TKImageLoaderImpl.loadWithFallback places it behind an
 * ImageViewTarget, so onDrawable runs after the target has adjusted display density. The stored
 * view, URL, size and blur radius are reused unchanged for the fallback request.
 */
package com.kuaishou.merchant.tk;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.kwai.robust.PatchProxy;

import app.image.CallbackNotifier;
import app.image.ImageCallback;
import tkimage.ImageLoader2;

import javax.annotation.Nullable;

public class DrawableCallback implements ImageCallback {

    public final TKImageLoaderImpl this$0;
    /**
     * May be null, in which case only the fallback load still happens.
     */
    public final ImageLoader2.ImageLoadCallback val$loadCallback;
    public final ImageView val$view;
    public final String val$url;
    public final int val$width;
    public final int val$height;
    public final int val$blurRadius;

    public DrawableCallback(TKImageLoaderImpl imageLoader, ImageLoader2.ImageLoadCallback callback, ImageView imageView, String url, int width, int height, int blurRadius) {
        this.this$0 = imageLoader;
        val$loadCallback = callback;
        val$view = imageView;
        val$url = url;
        val$width = width;
        val$height = height;
        val$blurRadius = blurRadius;
    }

    @Override
    public void onDrawable(@Nullable Drawable drawable) {
        if (PatchProxy.applyVoidOneRefs(drawable, this, DrawableCallback.class, "1")) {
            return;
        }
        if (val$loadCallback != null) {
            // Only a BitmapDrawable is passed on; any other drawable type, and null, reach the
            // listener as onLoaded(null).
            if (drawable instanceof BitmapDrawable) {
                val$loadCallback.onLoaded((BitmapDrawable) drawable);
            } else {
                val$loadCallback.onLoaded(null);
            }
        }
        if (drawable != null) {
            return;
        }
        // The fallback is loaded without a callback, so the listener only ever sees the first
        // result. For example, an empty main URL gives onLoaded(null), and then the fallback URL
        // is loaded.
        TKImageLoaderImpl.loadImage(this.this$0, val$view, val$url, val$width, val$height, val$blurRadius, null);
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        CallbackNotifier.notifyBitmap(this, bitmap);
    }

    @Override
    public void onProgress(float progress) {
        CallbackNotifier.notifyProgress(this, progress);
    }
}
