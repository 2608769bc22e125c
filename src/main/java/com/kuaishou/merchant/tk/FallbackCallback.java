/*
 * Loads a default image into a view when the primary CDN load yields no drawable.
 * TKImageLoaderImpl.loadCdnUrlsWithDefault passes it straight to ImageBinder, together with the
 * default URL, size and blur radius to reuse.
 */
package com.kuaishou.merchant.tk;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.kwai.robust.PatchProxy;

import app.image.CallbackNotifier;
import app.image.ImageCallback;

import javax.annotation.Nullable;

public class FallbackCallback implements ImageCallback {
    public final TKImageLoaderImpl this$0;
    public final ImageView val$view;
    public final String val$url;
    public final int val$width;
    public final int val$height;
    public final int val$blurRadius;

    public FallbackCallback(TKImageLoaderImpl imageLoader, ImageView imageView, String url, int width, int height, int blurRadius) {
        this.this$0 = imageLoader;
        val$view = imageView;
        val$url = url;
        val$width = width;
        val$height = height;
        val$blurRadius = blurRadius;
    }

    @Override
    public void onDrawable(@Nullable Drawable drawable) {
        if (PatchProxy.applyVoidOneRefs(drawable, this, FallbackCallback.class, "1")) {
            return;
        }
        // Any non-null drawable, of whatever type, counts as success, and nothing more is loaded.
        if (drawable != null) {
            return;
        }
        // loadUri is given no callback, so if the default image also fails, the chain simply ends.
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
