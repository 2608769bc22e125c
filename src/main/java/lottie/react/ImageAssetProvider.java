/*
 * Declares a source for the bitmap of one Lottie image asset; null means none is available.
 */
package lottie.react;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieImageAsset;

public interface ImageAssetProvider {
    @Nullable
    Bitmap fetchBitmap(LottieImageAsset asset);
}
