/*
 * Maps an image file's EXIF orientation tag to the clockwise rotation needed to show the image
 * upright. It returns 0 when the path is null, the tag is absent or the file can't be read.
 */
package app.media2;

import android.media.ExifInterface;

import java.io.IOException;

/** Reads EXIF data of local images. */
public final class ExifUtils {

    private ExifUtils() {
    }

    /** Clockwise rotation, in degrees (0, 90, 180 or 270), the image's EXIF orientation asks for. */
    public static int readRotation(String path) {
        // Returns before an ExifInterface is built, because its path constructor does not accept
        // null.
        if (path == null) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Mirrored orientations give the rotation part of their turn and drop the flip:
            // TRANSPOSE gives 90, FLIP_VERTICAL 180 and TRANSVERSE 270. NORMAL, FLIP_HORIZONTAL, a
            // missing tag and any unknown value fall to 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A missing or unreadable file gives 0, the same as an upright image, so callers can't
            // tell the two apart.
            return 0;
        }
    }
}
