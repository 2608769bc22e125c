/*
 * Declares the four ways callers turn an EncodedImage into a CloseableReference bitmap: full or
 * sampled decoding, each with an optional region and with or without a source color space.
 */
package app.imagepipeline.decoder;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.Rect;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.EncodedImage;

import javax.annotation.Nullable;

public interface PlatformDecoder {
    CloseableReference<Bitmap> decodeBitmap(EncodedImage encodedImage,
            Bitmap.Config bitmapConfig,
            @Nullable Rect regionToDecode,
            @Nullable ColorSpace sourceColorSpace);

    /**
     * In BasePlatformDecoder, sampleSize is the byte length that the encoded data is cut to and
     * checked for completeness against.
     */
    CloseableReference<Bitmap> decodeSampledBitmapWithColorSpace(
            EncodedImage encodedImage,
            Bitmap.Config bitmapConfig,
            @Nullable Rect regionToDecode,
            int sampleSize,
            @Nullable ColorSpace sourceColorSpace);

    CloseableReference<Bitmap> decodeBitmapInRect(
            EncodedImage encodedImage,
            Bitmap.Config bitmapConfig,
            @Nullable Rect regionToDecode);

    CloseableReference<Bitmap> decodeSampledBitmapInRect(
            EncodedImage encodedImage,
            Bitmap.Config bitmapConfig,
            @Nullable Rect regionToDecode,
            int sampleSize);
}
