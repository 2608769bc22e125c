/*
 * Static hooks that take an ImageCallback with a progress value, a bitmap or a drawable;
 * ImageFuture and ImageLoader2 route onBitmap calls here.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class CallbackNotifier {
  public static void notifyProgress(ImageCallback callback, float progress) {
  }

  @Deprecated
  public static void notifyBitmap(ImageCallback callback, final Bitmap bitmap) {
  }

  public static void notifyDrawable(ImageCallback callback, final Drawable drawable) {
  }
}
