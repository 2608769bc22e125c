// Stand-in for the clip kit's helpers: image bounds, sampled decoding, MD5 digests and main-thread posting.
package com.kwai.video.clipkit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Utils {

    /** Width and height in pixels; 0x0 when unknown. */
    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return width + "x" + height;
        }
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Utils() {
    }

    /** The image's size from its header; 0x0 when it can't be read. */
    public static Size getSize(@Nullable String path) {
        if (path == null) {
            return new Size(0, 0);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Size(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }

    /**
     * Decodes the image sampled down to about width x height. With scaleToSize the result is then
     * scaled to exactly that size; with preferRgb565 it uses the smaller pixel format.
     */
    @Nullable
    public static Bitmap decodeFile(@Nullable String path, int width, int height, boolean scaleToSize,
            boolean preferRgb565) {
        if (path == null) {
            return null;
        }
        Size size = getSize(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        if (width > 0 && height > 0) {
            while (size.width / (sample * 2) >= width && size.height / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inSampleSize = sample;
        options.inPreferredConfig = preferRgb565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || !scaleToSize || width <= 0 || height <= 0
                || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /** MD5 of the text's UTF-8 bytes, as lower-case hex. */
    public static String hexdigest(@Nullable String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] md5 = digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(md5.length * 2);
            for (byte b : md5) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString((text == null ? "" : text).hashCode());
        }
    }

    /** Runs at once on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
