package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

/**
 * In ImageLoader2 these run on the main thread, and a null drawable always means the load failed.
 */
@API(level = APIAccessLevel.PUBLIC)
public interface ImageCallback {
  /**
   * Actively notify the caller with progress of downloading image, the progress is a number from 0
   * to 1.0.
   *
   */
  void onProgress(float progress);

  /**
   * Bitmap callback.
   *
   * @param bitmap on success, null on failure
   * @deprecated 推荐使用 onDrawable
   */
  @Deprecated
  void onBitmap(@Nullable Bitmap bitmap);

  /**
   * Drawable callback will be called on UI thread.
   *
   * @param drawable on success, null on failure
   */
  void onDrawable(@Nullable Drawable drawable);

  static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
}
