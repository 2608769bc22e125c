package face.verify.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;

/**
 * Stream and picture helpers of the frame writer.
 */
public final class FrameStore {
    private FrameStore() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * The bitmap as JPEG bytes; null for a missing or recycled bitmap.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return out.toByteArray();
        } finally {
            closeQuietly(out);
        }
    }
}
