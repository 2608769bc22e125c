package lottie.react;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import lottiecore.ImageAsset;

/**
 * Supplies the bitmap for an image asset, or null if none exists.
 */
public interface ImageAssetProvider {
    @Nullable
    Bitmap fetchBitmap(ImageAsset asset);
}
