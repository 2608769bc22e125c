/*
 * Wraps an optional AnimationBackend of type T and forwards every call to it, so callers can hold
 * the wrapper even when no backend is set. When mAnimationBackend is null, queries return fixed
 * defaults: 0 for frame count, durations, loops and size, -1 for intrinsic width and height, and
 * false for drawing and caching. Each setter forwards its argument and then stores it in the
 * matching public field, so those fields keep the last alpha, bounds and color filter requested,
 * whether or not a backend was present at the time.
 */
package app.animation;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;

import javax.annotation.Nullable;

public class AnimationBackendDelegate<T extends AnimationBackend> implements AnimationBackend {

  /**
   * Held in mAlpha until setAlpha is first called; it lies outside the 0-255 alpha range, so it
   * cannot be mistaken for a real alpha.
   */
  public static final int ALPHA_UNSET = -1;
  @IntRange(from = ALPHA_UNSET, to = 255)
  public int mAlpha = ALPHA_UNSET;
  @Nullable
  public ColorFilter mColorFilter;
  @Nullable
  public Rect mBounds;

  @Nullable
  public T mAnimationBackend;

  public AnimationBackendDelegate(@Nullable T animationBackend) {
    mAnimationBackend = animationBackend;
  }

  @Override
  public void clear() {
    if (mAnimationBackend != null) {
      mAnimationBackend.clear();
    }
  }

  @Override
  public boolean drawFrame(
      final Drawable parent,
      final Canvas canvas,
      final int frameNumber) {
    return mAnimationBackend != null && mAnimationBackend.drawFrame(parent, canvas, frameNumber);
  }

  @Override
  public int getFrameCount() {
    return mAnimationBackend == null ? 0 : mAnimationBackend.getFrameCount();
  }

  @Override
  public int getFrameDurationMs(final int frameNumber) {
    return mAnimationBackend == null ? 0 : mAnimationBackend.getFrameDurationMs(frameNumber);
  }

  @Override
  public int getIntrinsicHeight() {
    return mAnimationBackend == null ? -1 : mAnimationBackend.getIntrinsicHeight();
  }

  @Override
  public int getIntrinsicWidth() {
    return mAnimationBackend == null ? -1 : mAnimationBackend.getIntrinsicWidth();
  }

  @Override
  public int getLoopCount() {
    return mAnimationBackend == null ? 0 : mAnimationBackend.getLoopCount();
  }

  @Override
  public int getSizeInBytes() {
    return mAnimationBackend == null ? 0 : mAnimationBackend.getSizeInBytes();
  }

  @Override
  public boolean isFrameCached(final int frameNumber) {
    return mAnimationBackend != null && mAnimationBackend.isFrameCached(frameNumber);
  }

  @Override
  public void setAlpha(@IntRange(from = 0, to = 255) final int alpha) {
    if (mAnimationBackend != null) {
      mAnimationBackend.setAlpha(alpha);
    }
    mAlpha = alpha;
  }

  @Override
  public void setBounds(@Nullable final Rect bounds) {
    if (mAnimationBackend != null) {
      mAnimationBackend.setBounds(bounds);
    }
    mBounds = bounds;
  }

  @Override
  public void setColorFilter(@Nullable final ColorFilter colorFilter) {
    if (mAnimationBackend != null) {
      mAnimationBackend.setColorFilter(colorFilter);
    }
    mColorFilter = colorFilter;
  }
}
