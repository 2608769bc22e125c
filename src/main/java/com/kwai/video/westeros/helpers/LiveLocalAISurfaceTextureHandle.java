package com.kwai.video.westeros.helpers;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.PixelCopy;
import android.view.Surface;

/**
 * Copies frames of a video surface into RGBA buffers on its own thread, one frame at a time, and
 * hands each to the listener with the time the copy took. While a copy is in flight the handle is
 * busy and further frames are dropped.
 */
public class LiveLocalAISurfaceTextureHandle {

    public interface HandleListener {
        void processComplete(LocalAIPixelBufferInfo pixelBufferInfo, long pixelCopyTime, String traceInfo);
    }

    /** One frame to copy: the surface showing it, the size to copy at, and when it was shown. */
    public static class LiveLocalAISurfaceTextureItem {
        public Surface surface;
        public int width;
        public int height;
        public long videoFrameTime;
        public String traceInfo;
    }

    public final HandleListener mListener;
    public final HandlerThread mThread;
    public final Handler mHandler;
    public volatile boolean mBusy = false;
    public volatile String mRoomUserId;
    public Bitmap mBitmap;
    public LocalAIPixelBufferInfo mBufferInfo;

    public LiveLocalAISurfaceTextureHandle(HandleListener listener) {
        mListener = listener;
        mThread = new HandlerThread("LocalAISurfaceTexture");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
    }

    /** PixelCopy from a Surface needs API 24. */
    public static boolean isSupportPixelCopySDKVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void setRoomUserId(String userId) {
        mRoomUserId = userId;
    }

    public boolean isBusy() {
        return mBusy;
    }

    public void receivedSurfaceTextureItem(final LiveLocalAISurfaceTextureItem item) {
        if (mBusy || item == null || item.surface == null || !item.surface.isValid()
                || item.width <= 0 || item.height <= 0 || !isSupportPixelCopySDKVersion()) {
            return;
        }
        mBusy = true;
        if (mBitmap == null || mBitmap.getWidth() != item.width || mBitmap.getHeight() != item.height) {
            mBitmap = Bitmap.createBitmap(item.width, item.height, Bitmap.Config.ARGB_8888);
        }
        final Bitmap bitmap = mBitmap;
        final long start = SystemClock.elapsedRealtime();
        try {
            PixelCopy.request(item.surface, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    if (copyResult != PixelCopy.SUCCESS) {
                        mBusy = false;
                        return;
                    }
                    long copyTime = SystemClock.elapsedRealtime() - start;
                    if (mBufferInfo == null) {
                        mBufferInfo = new LocalAIPixelBufferInfo(bitmap, mRoomUserId, item.videoFrameTime);
                    } else {
                        mBufferInfo.refreshBitmap(bitmap, mRoomUserId, item.videoFrameTime);
                    }
                    try {
                        if (mListener != null) {
                            mListener.processComplete(mBufferInfo, copyTime, item.traceInfo);
                        }
                    } finally {
                        mBusy = false;
                    }
                }
            }, mHandler);
        } catch (IllegalArgumentException e) {
            mBusy = false;
        }
    }

    /** Ends the copy thread once what is queued has run. */
    public void destroy() {
        mThread.quitSafely();
    }
}
