/*
 * Holds one bitmap frame's pixels in a native-ordered direct ByteBuffer, together with its size,
 * row stride, user id and frame time, and passes this to the native processing call. The
 * constructor just delegates to refreshBitmap, so a single instance can be refilled frame after
 * frame.
 */
package com.kwai.video.westeros.helpers;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.wysaid.nativePort.CGERegisterCallback;

public class LocalAIPixelBufferInfo {

    public static final String TAG = "LocalAIPixelBufferInfo";

    public int pixelWidth;
    public int pixelHeight;

    public int perRowBytes;
    public ByteBuffer rgbaData;
    public long videoFrameTime;
    public String userId;

    /**
     * Neither field is touched by refreshBitmap, so values set by a caller carry over to later
     * frames.
     */
    public boolean flip = false;
    public float rotateAngle = 0;

    public LocalAIPixelBufferInfo(Bitmap bitmap, String userId, long videoFrameTime) {
        refreshBitmap(bitmap, userId, videoFrameTime);
    }

    /**
     * The direct buffer is reused across frames and reallocated only when its capacity differs
     * from rowBytes*height. For example, 720x1280 with 2880 row bytes needs 3686400 bytes.
     */
    public void refreshBitmap(Bitmap bitmap, String userId, long videoFrameTime) {
        this.userId = userId;
        pixelHeight = bitmap.getHeight();
        pixelWidth = bitmap.getWidth();
        perRowBytes = bitmap.getRowBytes();
        this.videoFrameTime = videoFrameTime;

        boolean needAllocBitmap = false;
        if (rgbaData == null) {
            needAllocBitmap = true;
        } else {
            int bytesPerPixel = 4;
            if (rgbaData.capacity() != perRowBytes * pixelHeight) {
                needAllocBitmap = true;
            }
        }

        if (needAllocBitmap) {
            int bytesPerPixel = 4;

            // The size uses row bytes rather than width times four, so any row padding in the
            // bitmap is included.
            rgbaData = ByteBuffer.allocateDirect(perRowBytes * pixelHeight);
            rgbaData.order(ByteOrder.nativeOrder());

            CGERegisterCallback.warn(TAG + " refreshBitmap alloc size  " + rgbaData.capacity());
        }

        bitmap.copyPixelsToBuffer(rgbaData);
        ((Buffer) rgbaData).rewind();

    }
}
