/*
 * Static helpers that write bitmaps to files and shrink them. saveJpeg and saveBitmap encode to a
 * path, and saveBitmap picks JPEG or PNG from the extension. saveBitmapSafely wraps saveBitmap
 * with extra logging about the parent directory. compressFile decodes an oversized image and
 * rewrites it as JPEG at a quality found by compressQuality; compressFileInPlace targets the same
 * file. scaleOrCopyBitmap and scaleDownBitmap resize and convert bitmaps so the result is mutable
 * and in the wanted config, and saveBitmap uses scaleOrCopyBitmap through convertBitmap before
 * JPEG encoding.
 */
package com.kuaishou.merchant.camera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.log.utils.ExceptionHandler;
import com.velbeno.utility.Log;

import app.log3.ShopErrorLog;

import util.FileNameUtils;
import util.IoUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.album3.FileUtils2;

/**
 * Utility for Bitmap
 */
public class BitmapUtils2 {
    public static final String TAG = "BitmapUtil";

    /**
     * Writes source as JPEG at quality to path and returns the File for path whether or not the
     * write succeeded; an IOException is only logged, along with whether the parent directory
     * exists and is writable.
     */
    public static File saveJpeg(Bitmap source, String path, int quality) {
        if (PatchProxy.isSupport(BitmapUtils2.class)) {
            Object result = PatchProxy.applyThreeRefs(source, path, Integer.valueOf(quality), null, BitmapUtils2.class, "6");
            if (result != PatchProxyResult.class) {
                return (File) result;
            }
        }
        File target = new File(path);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(target));
            source.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            bos.flush();
        } catch (IOException e) {
            ShopErrorLog.logError(TAG, "Unexpected exception " + path, e);
            final File file = new File(path);
            final File parentFile = file.getParentFile();
            if (parentFile == null) {
                ShopErrorLog.logError(TAG, "Not exists file parent" + path, null);
            } else {
                ShopErrorLog.logError(TAG, "Unexpected exception " + parentFile.exists() + ", " + parentFile.canWrite(), null);
            }
        } finally {
            IoUtils.closeQuietly(bos);
        }
        return target;
    }

    public static void compressFileInPlace(File file, int maxSize, int minQuality) {
        if (PatchProxy.isSupport(BitmapUtils2.class) && PatchProxy.applyVoidThreeRefs(file, Integer.valueOf(maxSize), Integer.valueOf(minQuality), null, BitmapUtils2.class, "7")) {
            return;
        }
        // Passing file as outFile works because compressFile decodes the whole image before
        // opening the output stream, and opening that stream truncates the file.
        compressFile(file, maxSize, minQuality, file);
    }

    public static void compressFile(File file, int maxSize, int minQuality, File outFile) {
        if (!PatchProxy.isSupport(BitmapUtils2.class) || !PatchProxy.applyVoidFourRefs(file, Integer.valueOf(maxSize), Integer.valueOf(minQuality), outFile, null, BitmapUtils2.class, "8")) {
            // Nothing happens unless the file exists, is readable and writable, maxSize is
            // positive, and the file is already larger than maxSize bytes.
            if (file != null && file.exists() && file.canWrite() && file.canRead() && file.length() > ((long) maxSize) && maxSize > 0) {
                int quality;
                Bitmap resultBitmap = BitmapFactory.decodeFile(file.getPath());
                // An undecodable file, or a quality outside 0 to 100 (possible when minQuality is
                // out of range), leaves the file untouched.
                if (resultBitmap == null || (quality = compressQuality(resultBitmap, maxSize, minQuality)) > 100 || quality < 0) {
                    return;
                }
                FileOutputStream outputStream = null;
                try {
                    try {
                        outputStream = new FileOutputStream(outFile);
                        resultBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                        // The bitmap is recycled on success and after a caught Exception; any
                        // other Throwable also recycles it, closes the stream and is rethrown.
                        resultBitmap.recycle();
                    } catch (Exception e) {
                        ExceptionHandler.handleCaughtException(e);
                        resultBitmap.recycle();
                    }
                    IoUtils.closeQuietly(outputStream);
                } catch (Throwable th) {
                    resultBitmap.recycle();
                    IoUtils.closeQuietly(outputStream);
                    throw th;
                }
            }
        }
    }

    /**
     * Lowers the JPEG quality in steps of 10 until the output fits maxSize; falls back to minQuality.
     */
    public static int compressQuality(Bitmap source, int maxSize, int minQuality) {
        if (PatchProxy.isSupport(BitmapUtils2.class)) {
            Object result = PatchProxy.applyThreeRefs(source, Integer.valueOf(maxSize), Integer.valueOf(minQuality), null, BitmapUtils2.class, "9");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // A non-positive maxSize means no limit, so full quality is returned.
        if (maxSize <= 0) {
            return 100;
        }
        int quality = 100;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        // Each pass re-encodes into the reset buffer at 10 less. Once the next step would reach
        // minQuality or go below it, minQuality is returned without being tested: with minQuality
        // 35 and an image that never fits, qualities 100 down to 40 are tried and 35 is returned.
        while (outputStream.toByteArray().length > maxSize) {
            outputStream.reset();
            quality -= 10;
            if (quality <= minQuality) {
                quality = minQuality;
                break;
            }
            source.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        }
        IoUtils.closeQuietly(outputStream);
        return quality;
    }

    /**
     * Same as saveBitmap, but an IOException is logged with the file name and the parent
     * directory's state, then rethrown to the caller.
     */
    public static void saveBitmapSafely(Bitmap src, String file, int jpegQuality) throws IOException {
        if ((PatchProxy.isSupport(BitmapUtils2.class)) && PatchProxy.applyVoidThreeRefs(src, file, Integer.valueOf(jpegQuality), null, BitmapUtils2.class, "4")) {
            return;
        }
        try {
            saveBitmap(src, file, jpegQuality);
        } catch (IOException e) {
            ShopErrorLog.logError(TAG, "Unexpected exception " + file + ", " + Log.f(e), null);
            final File parentFile = new File(file).getParentFile();
            if (parentFile == null) {
                ShopErrorLog.logError(TAG, "Not exists file parent " + file, null);
            } else {
                ShopErrorLog.logError(TAG, "Unexpected exception " + parentFile.exists() + ", " + parentFile.canWrite(), null);
            }
            throw e;
        }
    }

    public static void saveBitmap(Bitmap src, String file, int jpegQuality) throws IOException {
        if (PatchProxy.isSupport(BitmapUtils2.class) && PatchProxy.applyVoidThreeRefs(src, file, Integer.valueOf(jpegQuality), null, BitmapUtils2.class, "5")) {
            return;
        }
        // The extension alone picks the format; anything other than a JPEG or PNG extension throws
        // before the file is opened.
        String fileExtension = FileNameUtils.getExtension(file);
        Bitmap.CompressFormat compressFormat = null;
        if (FileUtils2.isJpegExtension(fileExtension)) {
            compressFormat = Bitmap.CompressFormat.JPEG;
        } else if (FileUtils2.isPngExtension(fileExtension)) {
            compressFormat = Bitmap.CompressFormat.PNG;
        } else {
            throw new IOException("Unknown file extension");
        }
        // JPEG output first passes through convertBitmap to a mutable ARGB_8888 bitmap of the same
        // size; when a copy is needed, the caller's src is recycled.
        if (compressFormat == Bitmap.CompressFormat.JPEG) {
            src = convertBitmap(src, src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        }
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            // PNG is lossless, so the compressor ignores jpegQuality for PNG.
            src.compress(compressFormat, jpegQuality, fileOutputStream);
        } finally {
            IoUtils.closeQuietly(fileOutputStream);
        }
    }

    public static Bitmap convertBitmap(Bitmap inBitmap, int width, int height, Bitmap.Config config) {
        if (PatchProxy.isSupport(BitmapUtils2.class)) {
            Object result = PatchProxy.applyFourRefs(inBitmap, Integer.valueOf(width), Integer.valueOf(height), config, null, BitmapUtils2.class, "1");
            if (result != PatchProxyResult.class) {
                return (Bitmap) result;
            }
        }
        // Always asks for the input to be recycled when a new bitmap replaces it.
        return scaleOrCopyBitmap(inBitmap, width, height, config, true);
    }

    /**
     * Returns a mutable bitmap of targetWidth by targetHeight in config, using the source's own
     * config when config is null, or null for a null source. recycle decides whether the caller's
     * source is recycled once replaced; an intermediate scaled bitmap is recycled whenever a copy
     * follows it. A source already of that size, mutable and in that config is returned as is.
     */
    public static Bitmap scaleOrCopyBitmap(Bitmap source, int targetWidth, int targetHeight, Bitmap.Config config, boolean recycle) {
        if (PatchProxy.isSupport(BitmapUtils2.class)) {
            Object result = PatchProxy.apply(new Object[]{source, Integer.valueOf(targetWidth), Integer.valueOf(targetHeight), config, Boolean.valueOf(recycle)}, null, BitmapUtils2.class, "2");
            if (result != PatchProxyResult.class) {
                return (Bitmap) result;
            }
        }
        if (source == null) {
            return null;
        }
        if (config == null) {
            config = source.getConfig();
        }
        boolean recycleInputBitmap = false;
        if (targetWidth != source.getWidth() || targetHeight != source.getHeight()) {
            Bitmap dst = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
            if (recycle) {
                source.recycle();
            }
            source = dst;
            recycleInputBitmap = true;
        }
        // copy(config, true) yields a mutable bitmap, so an immutable source, or one in another
        // config, is replaced here.
        if (!source.isMutable() || !source.getConfig().equals(config)) {
            Bitmap dst2 = source.copy(config, true);
            if (recycleInputBitmap || recycle) {
                source.recycle();
            }
            return dst2;
        }
        return source;
    }

    /**
     * Scales the bitmap so that its longer side is at most targetWidth, keeping the aspect ratio.
     */
    public static Bitmap scaleDownBitmap(Bitmap source, int targetWidth, Bitmap.Config config) {
        if (PatchProxy.isSupport(BitmapUtils2.class)) {
            Object result = PatchProxy.applyThreeRefs(source, Integer.valueOf(targetWidth), config, null, BitmapUtils2.class, "3");
            if (result != PatchProxyResult.class) {
                return (Bitmap) result;
            }
        }
        if (source == null) {
            return null;
        }
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int resultWidth = sourceWidth;
        int resultHeight = sourceHeight;
        // Scaling or conversion happens only when the longer side exceeds a positive targetWidth,
        // or a non-null config differs from the source's; otherwise source is returned unchanged.
        if ((targetWidth > 0 && Math.max(sourceWidth, sourceHeight) > targetWidth) || (config != null && !source.getConfig().equals(config))) {
            // Integer division keeps the ratio and truncates: 4000x3000 with targetWidth 1080
            // becomes 1080x810, and 3000x4000 becomes 810x1080.
            if (targetWidth > 0 && sourceWidth > sourceHeight && sourceWidth > targetWidth) {
                resultWidth = targetWidth;
                resultHeight = (sourceHeight * targetWidth) / sourceWidth;
            } else if (targetWidth > 0 && sourceHeight > sourceWidth && sourceHeight > targetWidth) {
                resultWidth = (sourceWidth * targetWidth) / sourceHeight;
                resultHeight = targetWidth;
            } else if (targetWidth > 0 && sourceWidth == sourceHeight && sourceWidth > targetWidth) {
                resultWidth = targetWidth;
                resultHeight = targetWidth;
            }
            if (resultWidth != source.getWidth() || resultHeight != source.getHeight()) {
                // Unlike scaleOrCopyBitmap, this method recycles neither the original nor an
                // intermediate bitmap.
                source = Bitmap.createScaledBitmap(source, resultWidth, resultHeight, true);
            }
            if (config == null) {
                config = source.getConfig();
            }
            if (!source.isMutable() || !source.getConfig().equals(config)) {
                return source.copy(config, true);
            }
            return source;
        }
        return source;
    }
}
