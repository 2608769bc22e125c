// Animation library's bitmap helper (outside code): scales an image asset's bitmap to its declared size.
package animutil;

import android.graphics.Bitmap;

public final class DimenRes2 {
    private DimenRes2() {
    }

    /** The bitmap scaled to width x height; the same bitmap when it already has that size or a size is not positive. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0
                || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }
}
