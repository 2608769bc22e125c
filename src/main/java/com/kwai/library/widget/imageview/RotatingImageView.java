/*
 * An ImageView that keeps its image spinning. Every non-null drawable passed to setImageDrawable
 * is used as a RotatingDrawable or wrapped in one. An ObjectAnimator then drives that drawable's
 * level from 0 to MAX_LEVEL in an endless loop, and the drawable turns each level into a rotation
 * angle. An animator is built for each drawable set; it starts when the view is attached or made
 * visible and is cancelled when the view is detached, hidden or given a new image. The duration
 * comes from a styled attribute (1000 ms by default), and setDuration also updates a live
 * animator.
 */
package com.kwai.library.widget.imageview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.kwai.library.widget.imageview.drawable.RotatingDrawable;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import resources.BundleConfig;

public class RotatingImageView extends ImageView {

  /**
   * Matches the top of Drawable's level range, so one pass of the animator covers the drawable's
   * whole start-to-end sweep.
   */
  public static final int MAX_LEVEL = 10000;

  /**
   * Length of one full sweep in milliseconds. setupAnimator reads it, so it applies to later
   * animators as well as the current one.
   */
  public int duration;
  public ObjectAnimator animator;

  public RotatingImageView(Context context) {
    super(context);
  }

  public RotatingImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  public RotatingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs);
  }

  /**
   * Reads the duration attribute and recycles the TypedArray after that single read. Only the two
   * constructors that take an AttributeSet call this.
   */
  public final void initAttributes(AttributeSet attrs) {
    // When PatchProxy reports that it handled the call, the method returns before doing its own
    // work. Most other methods in this class have the same early return.
    if (PatchProxy.applyVoidOneRefs(attrs, this, RotatingImageView.class, "1")) {
      return;
    }
    TypedArray a = getContext().obtainStyledAttributes(attrs, BundleConfig.rotatingImageViewAttrs);

    setDuration(a.getInt(BundleConfig.rotatingImageViewDuration, 1000));

    a.recycle();
  }

  /**
   * 设置动画时长
   *
   * @param duration 动画时长
   */
  public RotatingImageView setDuration(int duration) {
    // A value from PatchProxy other than PatchProxyResult.class is returned in place of this.
    // Otherwise this is returned so calls can be chained.
    if (PatchProxy.isSupport(RotatingImageView.class)) {
      Object r = PatchProxy.applyOneRefs(duration, this, RotatingImageView.class, "2");
      if (r != PatchProxyResult.class) {
        return (RotatingImageView) r;
      }
    }
    this.duration = duration;
    // No animator exists before the first drawable is set; setupAnimator picks up the new value
    // later.
    if (animator != null) {
      animator.setDuration(this.duration);
    }

    return this;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // A hidden view does not spin until setVisibility(VISIBLE) starts it.
    if (getVisibility() == VISIBLE) {
      startAnimator();
    }
  }

  @Override
  public void onDetachedFromWindow() {
    if (PatchProxy.applyVoid(null, this, RotatingImageView.class, "9")) {
      return;
    }
    // Cancelling before the superclass detach stops the infinite animator from invalidating a view
    // that is no longer in a window.
    cancelAnimator();
    super.onDetachedFromWindow();
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    if (PatchProxy.applyVoidOneRefs(drawable, this, RotatingImageView.class, "3")) {
      return;
    }
    // Cancels the previous drawable's animator before the field is replaced, because the old
    // animator can no longer be reached afterwards.
    if (getDrawable() != null && getDrawable() instanceof RotatingDrawable) {
      cancelAnimator();
    }
    // On null the animator field keeps its old value, but startAnimator and cancelAnimator then
    // return at once because getDrawable() is null.
    if (drawable == null) {
      super.setImageDrawable(null);
    } else {
      if (drawable instanceof RotatingDrawable) {
        // The animator is built before the drawable is installed, so the start call below finds it
        // ready.
        setupAnimator(drawable);
        super.setImageDrawable(drawable);
      } else {
        // A plain drawable is wrapped with a full 0 to 360 degree sweep; for example, at level
        // 2500 the wrapper draws the image turned 90 degrees.
        RotatingDrawable drawableTouched = new RotatingDrawable();
        drawableTouched.setDrawable(drawable);
        drawableTouched.setStartAngle(0);
        drawableTouched.setEndAngle(360);
        setupAnimator(drawableTouched);
        super.setImageDrawable(drawableTouched);
      }
      if (getVisibility() == VISIBLE) {
        startAnimator();
      }
    }
  }

  @Override
  public void setImageResource(int resId) {
    if (PatchProxy.isSupport(RotatingImageView.class) && PatchProxy.applyVoidOneRefs(resId, this,
        RotatingImageView.class, "5")) {
      return;
    }
    // Cancel must run before the field is cleared, because cancelAnimator needs the reference.
    // With the field cleared, startAnimator does nothing until setImageDrawable builds a new
    // animator.
    cancelAnimator();
    animator = null;
    super.setImageResource(resId);
  }

  @Override
  public void setImageURI(Uri uri) {
    if (PatchProxy.applyVoidOneRefs(uri, this, RotatingImageView.class, "6")) {
      return;
    }
    cancelAnimator();
    animator = null;
    super.setImageURI(uri);
  }

  public final void setupAnimator(Drawable drawable) {
    if (PatchProxy.applyVoidOneRefs(drawable, this, RotatingImageView.class, "4")) {
      return;
    }
    // The "level" property makes ObjectAnimator call setLevel on the drawable. With a linear
    // interpolator and duration 1000, the level reaches 2500 at 250 ms and wraps back to 0 after
    // 1000 ms because of RESTART.
    animator = ObjectAnimator.ofInt(drawable, "level", 0, MAX_LEVEL);
    animator.setInterpolator(new LinearInterpolator());
    // Each frame invalidates the view so the new angle is redrawn.
    animator.addUpdateListener(new RotationUpdateListener());
    animator.setDuration(duration);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    animator.setRepeatMode(ObjectAnimator.RESTART);
  }

  public final void startAnimator() {
    if (PatchProxy.applyVoid(null, this, RotatingImageView.class, "10")) {
      return;
    }
    // Both start and cancel do nothing without a drawable, even when an animator is still
    // referenced.
    if (getDrawable() == null) {
      return;
    }
    if (animator != null) {
      animator.start();
    }
  }

  public final void cancelAnimator() {
    if (PatchProxy.applyVoid(null, this, RotatingImageView.class, "11")) {
      return;
    }
    if (getDrawable() == null) {
      return;
    }
    if (animator != null) {
      animator.cancel();
    }
  }

  @Override
  public void setVisibility(int visibility) {
    if (PatchProxy.isSupport(RotatingImageView.class) && PatchProxy.applyVoidOneRefs(visibility,
        this, RotatingImageView.class, "7")) {
      return;
    }
    super.setVisibility(visibility);
    // Any value other than VISIBLE, such as INVISIBLE or GONE, cancels the animation. A later
    // VISIBLE calls start again, which begins from level 0.
    if (visibility == VISIBLE) {
      startAnimator();
    } else {
      cancelAnimator();
    }
  }

  public int getDuration() {
    return duration;
  }

  /**
   * The invalidate() call inside belongs to the enclosing view, so every animator frame redraws
   * the view.
   */
  private class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      if (PatchProxy.applyVoidOneRefs(animation, this,
          RotatingImageView.RotationUpdateListener.class, "1")) {
        return;
      }
      invalidate();
    }
  }
}
