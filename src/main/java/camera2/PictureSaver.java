/*
 * Saves a Bitmap to a file in several steps: optional downscaling, creating missing parent
 * directories, writing at quality 100, recompressing at quality 40 when the file exceeds maxSize,
 * then stamping Exif model, time, software and orientation tags. saveBitmapToFile reports the
 * outcome as an int code. describeFile builds the diagnostic line that is logged before writing.
 */
package camera2;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Build;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import com.kuaishou.merchant.camera.utils.BitmapUtils2;

import app.config9.MerchantAppConfig;
import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

import dateutil.DateUtils2;

import java.io.File;
import java.io.IOException;

/**
 * 处理整个图片保存的流程
 */
public class PictureSaver {
    public static final String logTag = "PictureHandler";

    public static final int reduceQuality = 40;
    public static final int quality = 100;

    /**
     * Returns 0 on success and 2 for a null bitmap. Returns 5 when saving throws IOException or
     * when no file exists afterwards. Exif failures are only logged and the method still returns
     * 0. A rotation below zero leaves the orientation tag unwritten.
     */
    public static int saveBitmapToFile(Bitmap bitmap, File targetFile, int scaleShortSize, int maxSize,
                                       int rotation) {
        // When a PatchProxy patch yields anything other than PatchProxyResult.class, its Number
        // value is returned in place of running the body.
        if (PatchProxy.isSupport(PictureSaver.class)) {
            Object result = PatchProxy.apply(new Object[]{bitmap, targetFile, Integer.valueOf(scaleShortSize), Integer.valueOf(maxSize), Integer.valueOf(rotation)}, (Object) null, PictureSaver.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        if (bitmap == null) {
            return 2;
        }
        // A zero or negative scaleShortSize keeps the bitmap unscaled. The log line records the
        // scaled width and height.
        if (scaleShortSize > 0) {
            bitmap = BitmapUtils2.scaleDownBitmap(bitmap, scaleShortSize, null);
            ShopCodebaseLog.info(logTag, "scale size" + bitmap.getWidth() + ":" + bitmap.getHeight());
        }
        // The result of mkdirs is not checked here, so a file that could not be written is caught
        // later by the IOException or the existence check, and both return code 5.
        File parentDir = targetFile.getParentFile();
        if (!parentDir.exists()) {
            ShopCodebaseLog.warn(logTag, "parentDir = " + parentDir + "is not exist!");
            parentDir.mkdirs();
        }
        try {
            // This is logged before the write, so the exists and length fields describe whatever
            // file already sat at that path.
            ShopCodebaseLog.info(logTag, "saveToFile = " + describeFile(targetFile));
            BitmapUtils2.saveBitmapSafely(bitmap, targetFile.getAbsolutePath(), quality);
        } catch (IOException e) {
            ShopErrorLog.logError(logTag, "saveToFile error", e);
            return 5;
        }
        // Covers a save that returned without throwing but left no file behind.
        if (!targetFile.exists()) {
            ShopErrorLog.logMessage(logTag, "saveToFile error: file does not exists");
            return 5;
        }
        // Recompression runs only for a positive maxSize. For example, maxSize 200000 and a
        // 350000-byte file trigger recompression at quality 40, while maxSize 0 never does.
        if (maxSize > 0 && targetFile.length() > (long) maxSize) {
            ShopCodebaseLog.info(logTag, "reduceImageFileSize");
            BitmapUtils2.compressFileInPlace(targetFile, maxSize, reduceQuality);
        }
        ShopCodebaseLog.info(logTag, "setexif");

        try {
            ExifInterface exifInterface = new ExifInterface(targetFile.getAbsolutePath());
            exifInterface.setAttribute(ExifInterface.TAG_MODEL, Build.MODEL);
            exifInterface.setAttribute(ExifInterface.TAG_DATETIME,
                    DateUtils2.getDateFormat("yyyy:MM:dd HH:mm:ss").format(System.currentTimeMillis()));
            exifInterface.setAttribute(ExifInterface.TAG_SOFTWARE,
                    "Kuaishou Android " + MerchantAppConfig.getAppVersion());
            if (rotation >= 0) {
                int orientation = ExifInterface.ORIENTATION_NORMAL;
                // Rotations of 90 and 270 map to the opposite Exif rotation, so rotation 90 writes
                // ORIENTATION_ROTATE_270. Values other than 0, 90, 180 and 270 match no case and
                // keep ORIENTATION_NORMAL.
                switch (rotation) {
                    case 0:
                        orientation = ExifInterface.ORIENTATION_NORMAL;
                        break;
                    case 90:
                        orientation = ExifInterface.ORIENTATION_ROTATE_270;
                        break;
                    case 180:
                        orientation = ExifInterface.ORIENTATION_ROTATE_180;
                        break;
                    case 270:
                        orientation = ExifInterface.ORIENTATION_ROTATE_90;
                        break;
                }
                exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            }
            exifInterface.saveAttributes();
        } catch (Exception e) {
            ShopErrorLog.logError(logTag, "setexif error", e);
        }
        ShopCodebaseLog.info(logTag, "setexif end ");
        return 0;
    }

    /**
     * Builds one line holding the absolute path, whether the file exists and whether up to three
     * ancestor directories exist. For an existing file it adds the execute, read and write flags,
     * the length and the last-modified time.
     */
    public static String describeFile(File file) {
        Object result = PatchProxy.applyOneRefs(file, null, PictureSaver.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        StringBuilder infoStringBuilder = new StringBuilder();
        infoStringBuilder.append("filePath: ");
        infoStringBuilder.append(file.getAbsolutePath());
        infoStringBuilder.append(", exists: ");
        infoStringBuilder.append(file.exists());
        int parentCount = 0;
        File parentFile = file.getParentFile();
        // 最多检查三级父目录是否存在
        while (parentCount < 3 && parentFile != null) {
            parentCount++;
            infoStringBuilder.append(", L");
            infoStringBuilder.append(parentCount);
            infoStringBuilder.append("parent: ");
            infoStringBuilder.append(parentFile.exists());
            parentFile = parentFile.getParentFile();
        }
        if (file.exists()) {
            infoStringBuilder.append(", canExecute: ");
            infoStringBuilder.append(file.canExecute());
            infoStringBuilder.append(", canRead: ");
            infoStringBuilder.append(file.canRead());
            infoStringBuilder.append(", canWrite: ");
            infoStringBuilder.append(file.canWrite());
            infoStringBuilder.append(", length: ");
            infoStringBuilder.append(file.length());
            infoStringBuilder.append(", lastModify: ");
            infoStringBuilder.append(file.lastModified());
        }

        return infoStringBuilder.toString();
    }
}
