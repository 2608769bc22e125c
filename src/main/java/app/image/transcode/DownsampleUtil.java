/*
 * Works out how much to subsample an encoded image when decoding, so the bitmap lands near a
 * requested size and under a size cap. determineSampleSizeResult drives it: a target ratio from
 * the resize options and rotation becomes a sample size with format-specific rounding, then
 * getNextSampleSize steps it up until the image fits either a longest-side limit or the global
 * pixel limit from ImageManager. JPEG steps double while other formats count up by one.
 */
package app.image.transcode;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import checks.Preconditions;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.infer.annotation.Nullsafe;
import com.velbeno.image.ImageManager;

import com.facebook.imagepipeline.image.EncodedImage;

import com.facebook.imageformat.DefaultImageFormats;

import javax.annotation.Nullable;

import logging.Logger;

import com.facebook.imagepipeline.common.ResizeOptions;

@Nullsafe(Nullsafe.Mode.STRICT)
public class DownsampleUtil {
    public static final int DEFAULT_SAMPLE_SIZE = 1;
    /**
     * Slack used by the ratio-to-sample-size formulas; the double literal 0.3333333432674408 in
     * them is this float widened.
     */
    public static final float ROUNDUP_FRACTION = 0.33333334F;

    // JPEG sample sizes go up in powers of two, other formats one by one.
    public static int getNextSampleSize(ImageFormat imageFormat, int sampleSize) {
        if (imageFormat == DefaultImageFormats.JPEG) {
            return sampleSize * 2;
        }
        return sampleSize + 1;
    }

    @VisibleForTesting
    public static float determineDownsampleRatio(RotationOptions rotationOptions, @Nullable ResizeOptions resizeOptions,
            EncodedImage encodedImage) {
        Preconditions.checkArgument(EncodedImage.isMetaDataAvailable(encodedImage));
        if (resizeOptions != null && resizeOptions.height > 0 && resizeOptions.width > 0
                && encodedImage.getWidth() != 0 && encodedImage.getHeight() != 0) {
            int rotationAngle = getRotationAngle(rotationOptions, encodedImage);
            // At 90 or 270 degrees the decoded width and height trade places, so the target is
            // compared with the rotated image.
            boolean swapDimensions = rotationAngle == 90 || rotationAngle == 270;
            int imageWidth;
            if (swapDimensions) {
                imageWidth = encodedImage.getHeight();
            } else {
                imageWidth = encodedImage.getWidth();
            }
            int imageHeight;
            if (swapDimensions) {
                imageHeight = encodedImage.getWidth();
            } else {
                imageHeight = encodedImage.getHeight();
            }
            float widthRatio = (float) resizeOptions.width / imageWidth;
            float heightRatio = (float) resizeOptions.height / imageHeight;
            // The larger ratio wins so neither side ends up below the request; e.g. a 4000x3000
            // image at 90 degrees becomes 3000x4000, and a 1000x1000 target gives 0.333 and 0.25,
            // so 0.333.
            float ratio = Math.max(widthRatio, heightRatio);
            Logger.v("DownsampleUtil",
                    "Downsample - Specified size: %dx%d, image size: %dx%d ratio: %.1f x %.1f, ratio: %.3f",
                    resizeOptions.width, resizeOptions.height, imageWidth, imageHeight, widthRatio, heightRatio, ratio);
            return ratio;
        }
        return 1.0F;
    }

    public static int determineSampleSize(@NonNull RotationOptions rotationOptions,
            @Nullable ResizeOptions resizeOptions, @NonNull EncodedImage encodedImage, int maxBitmapSize) {
        return determineSampleSizeResult(rotationOptions, resizeOptions, encodedImage, maxBitmapSize).first;
    }

    /**
     * Starts from the image's own sample size and doubles it until the byte count divided by its
     * square is at most maxBytes; e.g. 4000x3000 at 4 bytes is 48,000,000, giving 12,000,000 at 2
     * and 3,000,000 at 4 for a 10,000,000 limit.
     */
    public static int determineSampleSizeForMaxBytes(EncodedImage encodedImage, int bytesPerPixel, int maxBytes) {
        int sampleSize = encodedImage.getSampleSize();
        int imageBytes = encodedImage.getWidth() * encodedImage.getHeight() * bytesPerPixel;
        while (imageBytes / sampleSize / sampleSize > maxBytes) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    // Returns the sample size and whether it was raised to fit the global pixel limit.
    @NonNull
    public static Pair<Integer, Boolean> determineSampleSizeResult(@NonNull RotationOptions rotationOptions,
            @Nullable ResizeOptions resizeOptions, @NonNull EncodedImage encodedImage, int maxBitmapSize) {
        boolean metaDataAvailable = EncodedImage.isMetaDataAvailable(encodedImage);
        // Starts true but is cleared on every path except a step-up forced by the global pixel
        // limit.
        boolean limitedByPixels = true;
        if (!metaDataAvailable) {
            return new Pair<>(1, Boolean.FALSE);
        }
        float ratio = determineDownsampleRatio(rotationOptions, resizeOptions, encodedImage);
        int sampleSize;
        if (encodedImage.getImageFormat() == DefaultImageFormats.JPEG) {
            sampleSize = ratioToSampleSizeJpeg(ratio);
        } else {
            sampleSize = ratioToSampleSize(ratio);
        }
        // A non-positive global pixel limit turns that check off, so the longest side is capped
        // instead, by the resize options' maxBitmapSize when given or else the argument; e.g. a
        // 4000px JPEG under 2048 goes from 1 to 2.
        if (ImageManager.getMaxBitmapPixels() <= 0) {
            int maxDimension = Math.max(encodedImage.getHeight(), encodedImage.getWidth());
            float maxSize = resizeOptions != null ? resizeOptions.maxBitmapSize : maxBitmapSize;
            while ((float) maxDimension / sampleSize > maxSize) {
                sampleSize = getNextSampleSize(encodedImage.getImageFormat(), sampleSize);
            }
            limitedByPixels = false;
        } else {
            int pixelCount = encodedImage.getHeight() * encodedImage.getWidth();
            float maxPixels;
            if (resizeOptions != null) {
                // With resize options the smaller of their squared maxBitmapSize and the global
                // limit applies.
                maxPixels = Math.min(resizeOptions.maxBitmapSize * resizeOptions.maxBitmapSize,
                        ImageManager.getMaxBitmapPixels());
            } else {
                maxPixels = ImageManager.getMaxBitmapPixels();
            }
            int limitedSampleSize = sampleSize;
            while ((float) pixelCount / (limitedSampleSize * limitedSampleSize) > maxPixels) {
                limitedSampleSize = getNextSampleSize(encodedImage.getImageFormat(), limitedSampleSize);
            }
            // Both branches keep the stepped-up size; the flag stays true only when stepping was
            // needed and the cap in force was the global one rather than a smaller one from the
            // resize options.
            if (limitedSampleSize > sampleSize && maxPixels == ImageManager.getMaxBitmapPixels()) {
                sampleSize = limitedSampleSize;
            } else {
                sampleSize = limitedSampleSize;
                limitedByPixels = false;
            }
        }
        return new Pair<>(sampleSize, limitedByPixels);
    }

    public static int getRotationAngle(RotationOptions rotationOptions, EncodedImage encodedImage) {
        // Without metadata use the angle counts as 0, so no swap happens; any metadata angle must
        // be a quarter turn.
        if (!rotationOptions.useImageMetadata()) {
            return 0;
        }
        int rotationAngle = encodedImage.getRotationAngle();
        Preconditions.checkArgument(rotationAngle == 0 || rotationAngle == 90 || rotationAngle == 180
                || rotationAngle == 270);
        return rotationAngle;
    }

    @VisibleForTesting
    public static int ratioToSampleSize(float ratio) {
        if (ratio > 0.6666667F) {
            return 1;
        }
        int sampleSize = 2;
        while (true) {
            double size = sampleSize;
            // Ratios above two thirds returned 1 already; here the loop finds the first n where
            // 1/n plus a third of 1/(n²-n) is at most the ratio and returns n-1; e.g. 0.5 fails at
            // n=2 (0.667) and passes at n=3 (0.389), giving 2, while 0.3 gives 3.
            if (1.0 / size + 1.0 / (Math.pow(size, 2.0) - size) * 0.3333333432674408 <= ratio) {
                return sampleSize - 1;
            }
            sampleSize++;
        }
    }

    @VisibleForTesting
    public static int ratioToSampleSizeJpeg(float ratio) {
        if (ratio > 0.6666667F) {
            return 1;
        }
        int sampleSize = 2;
        while (true) {
            int nextSampleSize = sampleSize * 2;
            double inverse = 1.0 / nextSampleSize;
            // Only powers of two come out: s is returned once four thirds of 1/(2s) is at most the
            // ratio; e.g. 0.5 gives 2 since 0.333 passes, and 0.3 fails at 2 and gives 4 through
            // 0.167.
            if (inverse + 0.3333333432674408 * inverse <= ratio) {
                return sampleSize;
            }
            sampleSize = nextSampleSize;
        }
    }
}
