/*
 * Static helpers that turn views and image files into bitmaps, and bitmaps into JPEG bytes, Base64
 * text or files. File decoding flows from decodeSampledFile through decodeSampledPath to
 * decodeScaledPath, which subsamples using the image bounds, applies EXIF rotation and then scales
 * to the requested size. decodeFileUnderSize repeatedly re-decodes and overwrites the file until
 * its JPEG encoding fits a byte limit, and compressFileToJpegBytes builds on it. Each method first
 * asks PatchProxy and returns its result directly when that result is not the
 * PatchProxyResult.class marker.
 */
package com.kwai.middleware.sharekit.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.middleware.sharekit.ShareKitManager;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import utility.CloseableUtils;
import utility.StringUtils2;

/**
 * bitmap util 相关
 */
public final class BitmapUtil {
    public static final int DEFAULT_JPEG_QUALITY = 98;

    /**
     * A shared Paint built with dithering, bitmap filtering and anti-aliasing flags; being static,
     * it is one instance for all callers.
     */
    public static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG;
    public static final Paint PAINT = new Paint(PAINT_FLAGS);

    public enum BitmapCropMode {
        TOP,    // 顶端对齐
        CENTER, // 居中显示
        BOTTOM, // 底端对齐
    }

    /**
     * Encodes at JPEG quality 50 and uses NO_WRAP, so the Base64 string has no line breaks.
     */
    public static String encodeToBase64(@NonNull Bitmap bitmap) {
        Object result = PatchProxy.applyOneRefs(bitmap, null, BitmapUtil.class, "9");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
    
    
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] bytes = baos.toByteArray();
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * RGB_565 has no alpha channel, so transparent parts of the view are not kept in the capture.
     */
    public static Bitmap captureView(View view) {
        Object result = PatchProxy.applyOneRefs(view, null, BitmapUtil.class, "12");
        if (result != PatchProxyResult.class) {
            return (Bitmap) result;
        }
    
        return getDrawingCacheBitmap(view, Bitmap.Config.RGB_565);
    }

    /**
     * 渲染 View 内容到 Bitmap 中
     *
     * @param view    View 容器
     * @param config  色彩模式
     * @return  Bitmap
     */
    public static Bitmap getDrawingCacheBitmap(View view, Bitmap.Config config) {
        Object result = PatchProxy.applyTwoRefs(view, config, null, BitmapUtil.class, "13");
        if (result != PatchProxyResult.class) {
            return (Bitmap) result;
        }
    
        // Measuring with UNSPECIFIED lets the view take its own preferred size, and layout at the
        // origin gives it that size before the cache is read.
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = view.getDrawingCache();

        // When the drawing cache yields null, the view is drawn onto a new bitmap of its measured
        // size instead.
        if (bitmap == null) {
            bitmap = renderViewToBitmap(view, config);
        }

        return bitmap;
    }

    @NonNull
    public static Bitmap renderViewToBitmap(@NonNull View view, Bitmap.Config config) {
        Object result = PatchProxy.applyTwoRefs(view, config, null, BitmapUtil.class, "17");
        if (result != PatchProxyResult.class) {
            return (Bitmap) result;
        }
    
        // The view must already be measured; Bitmap.createBitmap throws when the measured width or
        // height is zero.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap decodeSampledFile(File imageFile, int reqWidth, int reqHeight, boolean exactTarget) {
        if (PatchProxy.isSupport(BitmapUtil.class)) {
            Object result = PatchProxy.applyFourRefs(imageFile, reqWidth, reqHeight, exactTarget, null, BitmapUtil.class, "25");
            if (result != PatchProxyResult.class) {
                return (Bitmap) result;
            }
        }
    
        return decodeSampledPath(imageFile.getAbsolutePath(), reqWidth, reqHeight, exactTarget);
    }

    public static Bitmap decodeSampledPath(String imagePath, int reqWidth, int reqHeight, boolean exactTarget) {
        if (PatchProxy.isSupport(BitmapUtil.class)) {
            Object result = PatchProxy.applyFourRefs(imagePath, reqWidth, reqHeight, exactTarget, null, BitmapUtil.class, "27");
            if (result != PatchProxyResult.class) {
                return (Bitmap) result;
            }
        }
    
        // Passing -1 for both densities means decodeScaledPath leaves the decoder's density
        // settings untouched.
        return decodeScaledPath(imagePath, reqWidth, reqHeight, exactTarget, -1, -1);
    }

    /**
     * @param inTargetDensity 经过缩放后图像位图所占的屏幕像素密度
     * @param inDensity       原始图像位图的像素密度
     */
    public static Bitmap decodeScaledPath(String imagePath, int reqWidth,
                                          int reqHeight, boolean exactTarget, int inTargetDensity, int inDensity) {
        if (PatchProxy.isSupport(BitmapUtil.class)) {
            Object result = PatchProxy.apply(new Object[]{imagePath, reqWidth, reqHeight, exactTarget, inTargetDensity, inDensity},
                    null, BitmapUtil.class, "28");
            if (result != PatchProxyResult.class) {
                return (Bitmap) result;
            }
        }
    
        // A null path or a path to a missing file returns null before any decoding is tried.
        if (imagePath == null || !new File(imagePath).exists()) {
            return null;
        }

        BitmapFactory.Options optionsParam = new BitmapFactory.Options();
        // This first pass reads only the image dimensions into outWidth and outHeight without
        // allocating pixels.
        optionsParam.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, optionsParam);

        int outWidth;
        int outHeight;

        int rotation = getExifRotation(imagePath);

        // For 90 or 270 degree EXIF rotation the bounds are swapped, so the size checks below
        // compare against the upright image.
        if (rotation == 90 || rotation == 270) {
            outWidth = optionsParam.outHeight;
            outHeight = optionsParam.outWidth;
        } else {
            outWidth = optionsParam.outWidth;
            outHeight = optionsParam.outHeight;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();

        // Subsampling happens only when both requested sizes are positive and the image exceeds
        // one of them. For a 4000x3000 image and a 1000x1000 request, exactTarget picks min(4, 3)
        // = 3 to keep at least the requested size, otherwise max(4, 3) = 4; the decoder may round
        // this down to a power of two.
        if (reqWidth > 0 && reqHeight > 0 && (outWidth > reqWidth || outHeight > reqHeight)) {
            options.inSampleSize = exactTarget ? Math.min(outWidth / reqWidth, outHeight / reqHeight) : Math.max(outWidth / reqWidth,
                    outHeight / reqHeight);
        }

        // Densities are applied only when both are positive, letting the decoder scale by
        // inTargetDensity / inDensity.
        if (inTargetDensity > 0 && inDensity > 0) {
            options.inTargetDensity = inTargetDensity;
            options.inDensity = inDensity;
        }

        Bitmap src = null;
        try {
            // Decode failures, including errors thrown during decoding, are swallowed and end in a
            // null return.
            src = BitmapFactory.decodeFile(imagePath, options);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (src == null) {
            return null;
        }

        String upperPath = imagePath.toUpperCase(Locale.US);
        // Rotation is applied only when the uppercased path passes isJpegPath or isPngPath, and
        // the EXIF orientation is read again here.
        if (isJpegPath(upperPath) || isPngPath(upperPath)) {
            int orientation = getExifRotation(imagePath);
            if (orientation != 0) {
                Matrix matrix = new Matrix();
                matrix.setRotate(orientation);
                Bitmap dest = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
                // createBitmap can return the same instance, so the source is recycled only when a
                // new bitmap was made.
                if (dest != src) {
                    src.recycle();
                }
                src = dest;
            }
        }

        if (reqWidth > 0 && reqHeight > 0) {
            int width = src.getWidth();
            int height = src.getHeight();
            // exactTarget stretches to exactly reqWidth x reqHeight, ignoring aspect ratio;
            // otherwise the image is shrunk to fit inside the request while keeping its ratio.
            if (exactTarget) {
                if (width != reqWidth || height != reqHeight) {
                    src = Bitmap.createScaledBitmap(src, reqWidth, reqHeight, true);
                }
            } else if (width > reqWidth || height > reqHeight) {
                // For a 400x200 bitmap and a 100x100 request the rect is (0, 25, 100, 75), so the
                // bitmap becomes 100x50.
                Rect rect = computeCenterCropRect(width, height, reqWidth, reqHeight);
                src = Bitmap.createScaledBitmap(src, rect.width(), rect.height(), true);
            }
        }

        return src;
    }

    /**
     * Compress image to JPEG byte[].
     */
    public static byte[] compressToDefaultJpegBytes(Bitmap bitmap) {
        Object result = PatchProxy.applyOneRefs(bitmap, null, BitmapUtil.class, "19");
        if (result != PatchProxyResult.class) {
            return (byte[]) result;
        }
    
        return compressToJpegBytes(bitmap, DEFAULT_JPEG_QUALITY);
    }

    public static byte[] compressToJpegBytes(Bitmap bitmap, int quality) {
        if (PatchProxy.isSupport(BitmapUtil.class)) {
            Object result = PatchProxy.applyTwoRefs(bitmap, quality, null, BitmapUtil.class, "18");
            if (result != PatchProxyResult.class) {
                return (byte[]) result;
            }
        }
    
        // A null bitmap gives a null array rather than an exception, which compressFileToJpegBytes
        // relies on when decoding fails.
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] compressedData = out.toByteArray();

        CloseableUtils.closeQuietly(out);

        return compressedData;
    }

    /**
     * @return rect of the output size that fits (0, 0, inputWidth, inputHeight) centered inside it.
     */
    public static Rect computeCenterCropRect(long inputWidth, long inputHeight, long outputWidth, long outputHeight) {
        if (PatchProxy.isSupport(BitmapUtil.class)) {
            Object result = PatchProxy.applyFourRefs(inputWidth, inputHeight, outputWidth, outputHeight, null, BitmapUtil.class, "30");
            if (result != PatchProxyResult.class) {
                return (Rect) result;
            }
        }
    
        // Without a usable input size, the whole output rect (0, 0, outputWidth, outputHeight) is
        // returned.
        long left = 0;
        long top = 0;
        long right = outputWidth;
        long bottom = outputHeight;

        if (inputWidth != 0 && inputHeight != 0) {
            // Aspect ratios are compared by cross-multiplying in long arithmetic, which avoids
            // both division and int overflow.
            long inputRatio = inputWidth * outputHeight;
            long outputRatio = outputWidth * inputHeight;

            // A wider input keeps the full output width and centers a shorter band vertically;
            // otherwise it keeps the full height and centers a narrower band horizontally.
            if (inputRatio > outputRatio) {
                long height = outputRatio / inputWidth;
                top = (outputHeight - height) / 2;
                bottom = top + height;
            } else {
                long width = inputRatio / inputHeight;
                left = (outputWidth - width) / 2;
                right = left + width;
            }

        }

        return new Rect((int) left, (int) top, (int) right, (int) bottom);
    }

    public static boolean isJpegPath(String path) {
        Object result = PatchProxy.applyOneRefs(path, null, BitmapUtil.class, "32");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
    
        return StringUtils2.endsWithAny(path, "jpg", "jpeg");
    }

    public static boolean isPngPath(String path) {
        Object result = PatchProxy.applyOneRefs(path, null, BitmapUtil.class, "33");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
    
        return StringUtils2.endsWithAny(path, "png");
    }

    public static int getExifRotation(String path) {
        Object result = PatchProxy.applyOneRefs(path, null, BitmapUtil.class, "29");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
    
        // EXIF orientations other than the three plain rotations, including mirrored ones, map to
        // 0, as does any failure to read the file.
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Read image file and compress image to JPEG byte[] under a limit size.
     *
     * @param imageFile File object to read image.
     * @param maxBytes compress to JPEG byte[] under this limit
     * @return byte-array of JPEG, may be null if maxBytes is not big enough
     */
    public static byte[] compressFileToJpegBytes(File imageFile, int maxBytes) {
        if (PatchProxy.isSupport(BitmapUtil.class)) {
            Object result = PatchProxy.applyTwoRefs(imageFile, maxBytes, null, BitmapUtil.class, "21");
            if (result != PatchProxyResult.class) {
                return (byte[]) result;
            }
        }
    
        // The bitmap is recycled in finally after encoding, so only the JPEG bytes outlive this
        // call; a null bitmap yields null bytes.
        Bitmap bitmap = decodeFileUnderSize(imageFile, maxBytes);
        try {
            return compressToDefaultJpegBytes(bitmap);
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Read image file and compress image to JPEG byte[] under a limit size.
     *
     * @param imageFile File object to read image.
     * @param maxBytes compress to JPEG byte[] under this limit
     * @return a Bitmap under this limit, may be null if maxBytes is not big enough
     */
    public static Bitmap decodeFileUnderSize(File imageFile, int maxBytes) {
        if (PatchProxy.isSupport(BitmapUtil.class)) {
            Object result = PatchProxy.applyTwoRefs(imageFile, maxBytes, null, BitmapUtil.class, "20");
            if (result != PatchProxyResult.class) {
                return (Bitmap) result;
            }
        }
    
        // The file must exist and be both readable and writable, because the loop below overwrites
        // it.
        if (imageFile == null || !imageFile.exists() || !imageFile.canWrite() || !imageFile.canRead()) {
            return null;
        }

        if (maxBytes <= 0) {
            return null;
        }

        Bitmap src = null;

        BitmapFactory.Options sOptions = new BitmapFactory.Options();
        src = BitmapFactory.decodeFile(imageFile.getPath(), sOptions);

        // If BitmapFactory cannot decode the file, the host registered with ShareKitManager is
        // asked to load it.
        if (null == src) {
            src = ShareKitManager.getInstance().getHost().loadBitmap(imageFile);
        }

        if (src == null) {
            return null;
        }

        // Shrink by 10% each round and overwrite the file until the JPEG fits
        while (compressToDefaultJpegBytes(src).length > maxBytes) {
            int width = (int) (src.getWidth() * 0.9f);
            int height = (int) (src.getHeight() * 0.9f);
            src = decodeSampledFile(imageFile, width, height, false);

            if (src == null) {
                return null;
            }
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(imageFile);
                src.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseableUtils.closeQuietly(out);
            }
        }

        return src;
    }

    public static File saveBitmapAsJpeg(Bitmap bitmap, String targetPath, int quality) {

        if (PatchProxy.isSupport(BitmapUtil.class)) {
            Object result = PatchProxy.applyThreeRefs(bitmap, targetPath, quality, null, BitmapUtil.class, "6");
            if (result != PatchProxyResult.class) {
                return (File) result;
            }
        }
    
        // The File is returned even when writing failed, so a caller cannot tell success from the
        // return value alone.
        File file = new File(targetPath);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            bos.flush();
        } catch (IOException e) {
            new StringBuilder().append("Unexpected exception ").append(targetPath).append(", ").append(Log.getStackTraceString(e));
            File parentFile = new File(targetPath).getParentFile();
            if (parentFile == null) {
                new StringBuilder().append("Not exists file parent ").append(targetPath);
            } else {
                new StringBuilder().append("Unexpected exception ")
                        .append(parentFile.exists())
                        .append(", ")
                        .append(parentFile.canWrite());
            }
        } finally {
            // The stream is closed quietly in every case, including after an IOException.
            CloseableUtils.closeQuietly(bos);
        }

        return file;
    }
}
