/*
 * Turns an encoded image's orientation data and the caller's rotation options into a rotation
 * angle or an Android transformation matrix. Mirrored EXIF orientations (2, 7, 4, 5) take their
 * own path: a forced rotation advances through that list in quarter turns, and the result becomes
 * a flip-plus-rotate matrix. Other images get a plain rotation matrix, or null when the angle
 * works out to 0.
 */
package app.image.transcode;

import android.graphics.Matrix;

import androidx.annotation.VisibleForTesting;

import com.facebook.common.internal.ImmutableList;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.infer.annotation.Nullsafe;

import com.facebook.imagepipeline.image.EncodedImage;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public class ExifOrientationUtils {
    public static final int FULL_ROTATION = 360;
    public static final int MIN_QUALITY = 0;
    public static final int MAX_QUALITY = 100;
    public static final int MIN_SCALE_NUMERATOR = 1;
    public static final int MAX_SCALE_NUMERATOR = 16;
    public static final int SCALE_DENOMINATOR = 8;
    @VisibleForTesting
    public static final int DEFAULT_JPEG_QUALITY = 85;
    /**
     * The code treats each step to the next entry as one more quarter turn, so the order of this
     * list matters.
     */
    public static final ImmutableList<Integer> INVERTED_EXIF_ORIENTATIONS = ImmutableList.of(2, 7, 4, 5);

    public static int getAutoRotateAngle(EncodedImage encodedImage) {
        int rotationAngle = encodedImage.getRotationAngle();
        // Only quarter-turn values pass; 0 and anything else read as no rotation.
        if (rotationAngle != 90 && rotationAngle != 180 && rotationAngle != 270) {
            return 0;
        }
        return encodedImage.getRotationAngle();
    }

    public static int getForceRotatedInvertedExifOrientation(RotationOptions rotationOptions,
            EncodedImage encodedImage) {
        int exifOrientation = encodedImage.getExifOrientation();
        int index = INVERTED_EXIF_ORIENTATIONS.indexOf(exifOrientation);
        if (index < 0) {
            throw new IllegalArgumentException("Only accepts inverted exif orientations");
        }
        // With metadata use the forced angle is ignored; e.g. orientation 7 (index 1) forced by
        // 180 moves two places to index 3, giving 5, and steps past the end wrap around.
        return INVERTED_EXIF_ORIENTATIONS.get(
                (index + (!rotationOptions.useImageMetadata() ? rotationOptions.getForcedAngle() : 0) / 90)
                        % INVERTED_EXIF_ORIENTATIONS.size());
    }

    public static int getRotationAngle(RotationOptions rotationOptions, EncodedImage encodedImage) {
        if (!rotationOptions.rotationEnabled()) {
            return 0;
        }
        int autoRotateAngle = getAutoRotateAngle(encodedImage);
        if (rotationOptions.useImageMetadata()) {
            return autoRotateAngle;
        }
        // The forced angle adds to the image's own angle, modulo 360; e.g. 90 plus 270 gives 0.
        return (autoRotateAngle + rotationOptions.getForcedAngle()) % 360;
    }

    @Nullable
    public static Matrix getTransformationMatrix(EncodedImage encodedImage, RotationOptions rotationOptions) {
        Matrix matrix;
        if (INVERTED_EXIF_ORIENTATIONS.contains(encodedImage.getExifOrientation())) {
            matrix = getExifOrientationMatrix(getForceRotatedInvertedExifOrientation(rotationOptions, encodedImage));
        } else {
            int rotationAngle = getRotationAngle(rotationOptions, encodedImage);
            // Null tells callers no transform is needed.
            if (rotationAngle != 0) {
                matrix = new Matrix();
                matrix.setRotate(rotationAngle);
            } else {
                matrix = null;
            }
        }
        return matrix;
    }

    // Builds the flip/rotate matrix for an inverted EXIF orientation; null for any other value.
    @Nullable
    public static Matrix getExifOrientationMatrix(int exifOrientation) {
        Matrix matrix = new Matrix();
        if (exifOrientation != 2) {
            if (exifOrientation != 7) {
                if (exifOrientation != 4) {
                    if (exifOrientation != 5) {
                        return null;
                    }
                    matrix.setRotate(90.0F);
                    // setRotate replaces the matrix contents, then postScale mirrors horizontally
                    // after the rotation.
                    matrix.postScale(-1.0F, 1.0F);
                } else {
                    matrix.setRotate(180.0F);
                    matrix.postScale(-1.0F, 1.0F);
                }
            } else {
                matrix.setRotate(-90.0F);
                matrix.postScale(-1.0F, 1.0F);
            }
        } else {
            // Orientation 2 is a pure horizontal mirror with no rotation.
            matrix.setScale(-1.0F, 1.0F);
        }
        return matrix;
    }
}
