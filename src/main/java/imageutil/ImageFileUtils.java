package imageutil;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/** Image file helpers: format checks by extension and the AIGC label of saved images. */
public final class ImageFileUtils {

    private ImageFileUtils() {
    }

    public static boolean isJpegExtension(@Nullable String extension) {
        return "jpg".equalsIgnoreCase(extension) || "jpeg".equalsIgnoreCase(extension);
    }

    public static boolean isWebpExtension(@Nullable String extension) {
        return "webp".equalsIgnoreCase(extension);
    }

    /**
     * Writes the AIGC (AI-generated content) label into the image's EXIF user comment. Nothing is
     * written for an empty label; formats without EXIF support are left unchanged.
     */
    public static void writeAigcInfo(String path, @Nullable String aigcInfo) {
        if (TextUtils.isEmpty(aigcInfo) || path == null) {
            return;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            exif.setAttribute(ExifInterface.TAG_USER_COMMENT, aigcInfo);
            exif.saveAttributes();
        } catch (IOException | RuntimeException e) {
            // The image itself is already saved; only the label is missing.
        }
    }
}
