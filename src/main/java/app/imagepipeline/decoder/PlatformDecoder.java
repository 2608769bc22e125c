package app.imagepipeline.decoder;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.Rect;

import com.facebook.common.references.CloseableReference;

import javax.annotation.Nullable;

/**
 * Decodes encoded images into bitmaps. The caller owns each returned reference and must close it.
 */
public interface PlatformDecoder {
    CloseableReference<Bitmap> decodeBitmap(b7.d_2 encodedImage,
            Bitmap.Config bitmapConfig,
            @Nullable Rect regionToDecode,
            @Nullable ColorSpace sourceColorSpace);

    CloseableReference<Bitmap> decodeSampledBitmapWithColorSpace(
            b7.d_2 encodedImage,
            Bitmap.Config bitmapConfig,
            @Nullable Rect regionToDecode,
            int sampleSize,
            @Nullable ColorSpace sourceColorSpace);

    /**
     * Same as decodeBitmap with no source color space.
     */
    CloseableReference<Bitmap> decodeBitmapInRect(
            b7.d_2 encodedImage,
            Bitmap.Config bitmapConfig,
            @Nullable Rect regionToDecode);

    /**
     * Same as decodeSampledBitmapWithColorSpace with no source color space.
     */
    CloseableReference<Bitmap> decodeSampledBitmapInRect(
            b7.d_2 encodedImage,
            Bitmap.Config bitmapConfig,
            @Nullable Rect regionToDecode,
            int sampleSize);
}
