/*
 * Decodes a video frame by frame into bitmaps through a native decoder handle. The constructor
 * initialises the wrapper with the application and opens the file at the requested frame size.
 * Width, height and rotation are read from the handle on first use and cached, with width and
 * height swapped for 90- and 270-degree rotations. nextFrame fills a caller-supplied bitmap. close
 * releases the handle and sets it to 0, and finalize calls close. Every native call happens under
 * the lock and only while the handle is nonzero.
 */
package com.kuaishou.merchant.core.album;

import android.graphics.Bitmap;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.media.MediaDecoderNativeWrapper;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/** 通过 MediaDecoderNativeWrapper 逐帧解码视频到 bitmap */
public class VideoFrameDecoder implements Closeable {
    public int width;
    public int height;
    public int rotation;
    public int reserved;

    /**
     * Guards nativeHandle, so a decode or size query cannot run while another thread is closing
     * the handle.
     */
    public final Object lock = new Object();
    /**
     * 0 means closed; once it is 0, every query returns 0 or false.
     */
    public long nativeHandle;

    public File file;

    public VideoFrameDecoder(File file, int frameWidth, int frameHeight) throws  IOException {
        MediaDecoderNativeWrapper.init(App.Companion.getInstance().getApplication());
        // Stores the handle returned by the wrapper's open call for later queries.
        nativeHandle = MediaDecoderNativeWrapper.open(file.getAbsolutePath(), frameWidth, frameHeight);
        this.file = file;
    }

    public int getWidth() {
        Object r = PatchProxy.apply(null, this, VideoFrameDecoder.class, "2");
        if (r != PatchProxyResult.class) {
            return ((Number) r).intValue();
        }

        // 0 means not read yet. Both dimensions are filled together, so a later getHeight finds
        // its value cached.
        if (width == 0) {
            synchronized (lock) {
                if (nativeHandle != 0) {
                    // For example, a native 1920x1080 stream with rotation 90 reports width 1080
                    // and height 1920.
                    if (getRotation() % 180 == 90) {
                        width = MediaDecoderNativeWrapper.getHeight(nativeHandle);
                        height = MediaDecoderNativeWrapper.getWidth(nativeHandle);
                    } else {
                        width = MediaDecoderNativeWrapper.getWidth(nativeHandle);
                        height = MediaDecoderNativeWrapper.getHeight(nativeHandle);
                    }
                }
            }
        }
        return width;
    }

    public int getHeight() {
        Object r = PatchProxy.apply(null, this, VideoFrameDecoder.class, "3");
        if (r != PatchProxyResult.class) {
            return ((Number) r).intValue();
        }

        if (height == 0) {
            synchronized (lock) {
                if (nativeHandle != 0) {
                    if (getRotation() % 180 == 90) {
                        width = MediaDecoderNativeWrapper.getHeight(nativeHandle);
                        height = MediaDecoderNativeWrapper.getWidth(nativeHandle);
                    } else {
                        width = MediaDecoderNativeWrapper.getWidth(nativeHandle);
                        height = MediaDecoderNativeWrapper.getHeight(nativeHandle);
                    }
                }
            }
        }

        return height;
    }

    public int getRotation() {
        Object r = PatchProxy.apply(null, this, VideoFrameDecoder.class, "5");
        if (r != PatchProxyResult.class) {
            return ((Number) r).intValue();
        }

        // Because 0 also marks "not read", an unrotated video queries the native side on every
        // call.
        if (rotation == 0) {
            synchronized (lock) {
                if (nativeHandle != 0) {
                    rotation = MediaDecoderNativeWrapper.getRotation(nativeHandle);
                }
            }
        }

        return rotation;
    }

    @Override
    public void close() {
        if (PatchProxy.applyVoid(null, this, VideoFrameDecoder.class, "11")) {
            return;
        }

        synchronized (lock) {
            if (nativeHandle != 0) {
                try {
                    MediaDecoderNativeWrapper.close(nativeHandle);
                } finally {
                    // Zeroed in finally even if the native close throws, so a repeated close or a
                    // later call does nothing.
                    nativeHandle = 0;
                }
            }
        }
    }

    public int frameIndex = -1;
    public long lastTimestamp;
    public boolean nextFrame(Bitmap outBmp) {
        Object r = PatchProxy.applyOneRefs(outBmp, this, VideoFrameDecoder.class, "9");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        synchronized (lock) {
            if (nativeHandle != 0) {
                // Returns the native result: true when a frame was written into outBmp.
                return MediaDecoderNativeWrapper.nextBitmap(nativeHandle, outBmp);
            } else {
                return false;
            }
        }

    }

    @Override
    public void finalize() throws Throwable {
        if (PatchProxy.applyVoid(null, this, VideoFrameDecoder.class, "12")) {
            return;
        }

        try {
            // Acts as a fallback release; since close is idempotent, an earlier explicit close is
            // harmless.
            close();
        } finally {
            super.finalize();
        }
    }
}
