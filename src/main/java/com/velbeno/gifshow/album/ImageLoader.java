/*
 * Declares an image-loading contract: callers load a decoded bitmap through a callback, load into
 * a view with optional params and a video processor, drop a cached entry by URI, and pause or
 * resume loading per fragment.
 */
package com.velbeno.gifshow.album;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.velbeno.gifshow.album.imageloader.CompatImageView;
import com.velbeno.gifshow.album.imageloader.ImageParams;
import com.velbeno.gifshow.album.imageloader.SimpleImageCallBack;
import com.velbeno.gifshow.album.imageloader.VideoProcessor;
import com.velbeno.image.callercontext.CallerContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ImageLoader {
    void evictFromCache(@NotNull Uri uri);

    /**
     * Unlike loadImage, this has no target view, so the result can only reach the caller through
     * the optional callback.
     */
    void loadBitmap(@NotNull Context context, @NotNull Uri uri, @Nullable SimpleImageCallBack simpleImageCallBack,
            @Nullable CallerContext callerContext);

    void loadImage(@NotNull CompatImageView compatImageView, @NotNull Uri uri, @Nullable ImageParams imageParams,
            @Nullable VideoProcessor videoProcessor, @Nullable SimpleImageCallBack simpleImageCallBack,
            @Nullable CallerContext callerContext);

    void resumeLoadImage(@NotNull Fragment fragment);

    void suspendLoadImage(@NotNull Fragment fragment);
}
