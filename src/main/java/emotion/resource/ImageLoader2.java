/*
 * Contract for loading a Bitmap by string key and checking availability.
 */
package emotion.resource;

import android.graphics.Bitmap;

public interface ImageLoader2 {
    Bitmap loadBitmap(String str);

    boolean isAvailable(String str);
}
