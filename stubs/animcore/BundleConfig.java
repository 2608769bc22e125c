// Animation library's image delegate (outside code): lets the app supply an animation's images in place of loading them from assets.
package animcore;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/** Supplies the bitmap of an image asset; null means it has none. */
public interface BundleConfig {
    @Nullable
    Bitmap fetchBitmap(FrameStore asset);
}
