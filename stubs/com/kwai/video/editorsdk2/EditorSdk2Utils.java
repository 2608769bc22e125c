// Stand-in for the video editor engine's global switches and session helpers: no native engine, so only the flags are kept.
package com.kwai.video.editorsdk2;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.util.concurrent.atomic.AtomicLong;

public final class EditorSdk2Utils {

    /** Upper bound of the short edge of a preview. */
    public enum PreviewSizeLimitation {
        PREVIEW_SIZE_LIMITATION_DEFAULT(0),
        PREVIEW_SIZE_LIMITATION_720P(720),
        PREVIEW_SIZE_LIMITATION_1080P(1080);

        private final int mMaxShortEdge;

        PreviewSizeLimitation(int maxShortEdge) {
            mMaxShortEdge = maxShortEdge;
        }

        public int getMaxShortEdge() {
            return mMaxShortEdge;
        }
    }

    public static final String SDK_VERSION = "0.0.0-standin";

    private static final AtomicLong sNextId = new AtomicLong(1);

    private static volatile boolean sJniInitialized;
    private static volatile boolean sEnableFFmpegDecodeHDRVideo;
    private static volatile boolean sEnablePreLoadJNI;
    private static volatile boolean sEnableTakePictureTransferBitmap;
    private static volatile boolean sEnableEditAllRouteLaunchOpt;
    private static volatile boolean sEnableSetImagePlayerWithLock;
    private static volatile boolean sHasEditSession;
    @Nullable
    private static volatile Context sContext;

    private EditorSdk2Utils() {
    }

    /** Remembers the context; the native engine is not part of this app, so nothing is loaded. */
    public static void initJni(Context context, @Nullable Object config, @Nullable Object listener) {
        sContext = context == null ? null : context.getApplicationContext();
        sJniInitialized = true;
    }

    public static void setEnableFFmpegDecodeHDRVideo(boolean enable) {
        sEnableFFmpegDecodeHDRVideo = enable;
    }

    public static void setEnablePreLoadJNI(boolean enable) {
        sEnablePreLoadJNI = enable;
    }

    public static boolean getEnableTakePictureTransferBitmap() {
        return sEnableTakePictureTransferBitmap;
    }

    public static boolean getEnableEditAllRouteLaunchOpt() {
        return sEnableEditAllRouteLaunchOpt;
    }

    public static boolean getEnableSetImagePlayerWithLock() {
        return sEnableSetImagePlayerWithLock;
    }

    /** A process-unique id for jobs and requests. */
    public static long getRandomID() {
        return sNextId.getAndIncrement();
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    /** Export options live in the native engine, which this app does not carry. */
    public static EditorSdk2.ExportOptions createDefaultExportOptions() throws EditorSdk2InternalErrorException {
        throw new EditorSdk2InternalErrorException("the video editor engine is not available");
    }

    @Nullable
    public static EditorSdk2.AndroidDecoderConfig getAndroidDecoderConfig() {
        return null;
    }

    public static void newDefaultEditSession() {
        sHasEditSession = true;
    }

    public static void releaseCurrentEditSession() {
        sHasEditSession = false;
    }
}
