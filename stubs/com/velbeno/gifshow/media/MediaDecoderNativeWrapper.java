// Stand-in for the native video frame decoder: without the native library no file opens (handle 0), so callers fall back to their no-decoder path.
package com.velbeno.gifshow.media;

import android.content.Context;
import android.graphics.Bitmap;

public final class MediaDecoderNativeWrapper {
    private MediaDecoderNativeWrapper() {
    }

    public static void init(Context context) {
    }

    /** A decoder handle for the file; 0 because no decoder is available. */
    public static long open(String path, int frameWidth, int frameHeight) {
        return 0L;
    }

    public static int getWidth(long handle) {
        return 0;
    }

    public static int getHeight(long handle) {
        return 0;
    }

    public static int getRotation(long handle) {
        return 0;
    }

    /** Decodes the next frame into the bitmap; false when there is none. */
    public static boolean nextBitmap(long handle, Bitmap out) {
        return false;
    }

    public static void close(long handle) {
    }
}
