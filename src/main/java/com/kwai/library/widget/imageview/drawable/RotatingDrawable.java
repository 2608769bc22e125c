/*
 * Wraps another drawable and draws it rotated about a pivot, with the angle taken from the level.
 * onLevelChange maps 0..MAX_LEVEL linearly onto startAngle..endAngle, and draw rotates the canvas
 * by that angle around the pivot before drawing the child. Bounds, level, state, alpha, tint,
 * color filter and visibility are passed to the wrapped drawable, and the size, padding and
 * opacity queries are read from it. Its invalidate and schedule requests are forwarded to this
 * drawable's own callback. All settings live in a RotatingDrawableState, which also serves as the
 * ConstantState used to create copies with a fresh child.
 */
package com.kwai.library.widget.imageview.drawable;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RotatingDrawable extends Drawable implements Drawable.Callback {
  /**
   * A float, so that level / MAX_LEVEL in onLevelChange is floating-point division; with an int,
   * every level below 10000 would give 0.
   */
  public static final float MAX_LEVEL = 10000f;

  /**
   * Created fresh in the constructor, so two drawables never share one state object, even when
   * built from the same ConstantState.
   */
  public final RotatingDrawableState state;
  /**
   * Set once mutate has run, so later calls do not mutate the child again.
   */
  public boolean mutated;

  public RotatingDrawable() {
    // The default state has the pivot at the centre, a sweep from 0 to 360 degrees and no child.
    // setDrawable must be called before drawing or querying, since most methods dereference the
    // child directly.
    this(null, null);
  }

  public RotatingDrawable(RotatingDrawableState state, Resources res) {
    super();
    this.state = new RotatingDrawableState(state, this, res);
  }

  /**
   * Sets a Drawable.
   *
   * @param drawable A Drawable object.
   */
  public void setDrawable(Drawable drawable) {
    if (PatchProxy.applyVoidOneRefs(drawable, this, RotatingDrawable.class, "2")) {
      return;
    }
    // The callback moves from the old child to the new one, so only the current child's
    // invalidations reach this drawable. Setting the same drawable again changes nothing.
    final Drawable oldDrawable = state.drawable;
    if (oldDrawable != drawable) {
      if (oldDrawable != null) {
        oldDrawable.setCallback(null);
      }
      state.drawable = drawable;
      if (drawable != null) {
        drawable.setCallback(this);
      }
    }
  }

  /**
   * Sets a rotation start angle.
   *
   * @param start A start angle.
   */
  public void setStartAngle(float start) {
    if (PatchProxy.isSupport(RotatingDrawable.class) && PatchProxy.applyVoidOneRefs(start, this, RotatingDrawable.class, "10")) {
      return;
    }

    // Invalidates only when the value actually changes. currentAngle is not recomputed until the
    // next level change.
    if (state.startAngle != start) {
      state.startAngle = start;
      invalidateSelf();
    }
  }

  /**
   * Sets a rotation end angle.
   *
   * @param end A end angle.
   */
  public void setEndAngle(float end) {
    if (PatchProxy.isSupport(RotatingDrawable.class) && PatchProxy.applyVoidOneRefs(end, this, RotatingDrawable.class, "11")) {
      return;
    }

    if (state.endAngle != end) {
      state.endAngle = end;
      invalidateSelf();
    }
  }

  @Override
  public void applyTheme(Resources.Theme t) {
    // Do nothing.
  }

  @Override
  public boolean canApplyTheme() {
    Object r = PatchProxy.apply(null, this, RotatingDrawable.class, "16");
    if (r != PatchProxyResult.class) {
      return (boolean) r;
    }
    // The state part is always false, so the result is the superclass's answer.
    return (state != null && state.canApplyTheme()) || super.canApplyTheme();
  }

  @Override
  public void draw(Canvas canvas) {
    if (PatchProxy.applyVoidOneRefs(canvas, this, RotatingDrawable.class, "1")) {
      return;
    }
    final RotatingDrawableState st = state;
    final Drawable d = st.drawable;
    // The child's bounds equal this drawable's, copied in onBoundsChange. For example, bounds with
    // left 10, top 20, width 100 and height 60 and the default relative pivot of 0.5 give px 50
    // and py 30, so the canvas rotates about (60, 50).
    final Rect bounds = d.getBounds();
    final int w = bounds.right - bounds.left;
    final int h = bounds.bottom - bounds.top;

    final float px = st.pivotXRelative ? (w * st.pivotX) : st.pivotX;
    final float py = st.pivotYRelative ? (h * st.pivotY) : st.pivotY;

    // Save and restore confine the rotation to the child's drawing, so later drawing on the same
    // canvas is not turned.
    final int saveCount = canvas.save();
    canvas.rotate(st.currentAngle, px + bounds.left, py + bounds.top);
    d.draw(canvas);
    canvas.restoreToCount(saveCount);
  }

  @TargetApi(19)
  @Override
  public int getAlpha() {
    Object r = PatchProxy.apply(null, this, RotatingDrawable.class, "5");
    if (r != PatchProxyResult.class) {
      return ((Number) r).intValue();
    }
    return state.drawable.getAlpha();
  }

  @Override
  public int getChangingConfigurations() {
    Object r = PatchProxy.apply(null, this, RotatingDrawable.class, "3");
    if (r != PatchProxyResult.class) {
      return ((Number) r).intValue();
    }
    // Combines the configuration changes that the base drawable, the stored state and the child
    // each react to.
    return super.getChangingConfigurations() | state.changingConfigurations |
        state.drawable.getChangingConfigurations();
  }

  @Override
  public ConstantState getConstantState() {
    Object r = PatchProxy.apply(null, this, RotatingDrawable.class, "28");
    if (r != PatchProxyResult.class) {
      return (ConstantState) r;
    }
    if (state.hasConstantState()) {
      // Stores the current flags in the state, because copies built from it report them. Null is
      // returned when the child has no constant state, and then this drawable cannot be copied.
      state.changingConfigurations = getChangingConfigurations();
      return state;
    }
    return null;
  }

  @Override
  public int getIntrinsicHeight() {
    Object r = PatchProxy.apply(null, this, RotatingDrawable.class, "27");
    if (r != PatchProxyResult.class) {
      return ((Number) r).intValue();
    }
    return state.drawable.getIntrinsicHeight();
  }

  @Override
  public int getIntrinsicWidth() {
    Object r = PatchProxy.apply(null, this, RotatingDrawable.class, "26");
    if (r != PatchProxyResult.class) {
      return ((Number) r).intValue();
    }
    return state.drawable.getIntrinsicWidth();
  }

  @Override
  public int getOpacity() {
    Object r = PatchProxy.apply(null, this, RotatingDrawable.class, "9");
    if (r != PatchProxyResult.class) {
      return ((Number) r).intValue();
    }
    return state.drawable.getOpacity();
  }

  @Override
  public boolean getPadding(Rect padding) {
    Object r = PatchProxy.applyOneRefs(padding, this, RotatingDrawable.class, "20");
    if (r != PatchProxyResult.class) {
      return (boolean) r;
    }
    return state.drawable.getPadding(padding);
  }

  @Override
  public void invalidateDrawable(Drawable who) {
    if (PatchProxy.applyVoidOneRefs(who, this, RotatingDrawable.class, "17")) {
      return;
    }
    // Child invalidations are re-issued with this wrapper as the source, because the host only
    // holds the wrapper.
    final Drawable.Callback callback = getCallback();
    if (callback != null) {
      callback.invalidateDrawable(this);
    }
  }

  @Override
  public boolean isStateful() {
    Object r = PatchProxy.apply(null, this, RotatingDrawable.class, "22");
    if (r != PatchProxyResult.class) {
      return (boolean) r;
    }
    return state.drawable.isStateful();
  }

  @Override
  public Drawable mutate() {
    Object r = PatchProxy.apply(null, this, RotatingDrawable.class, "29");
    if (r != PatchProxyResult.class) {
      return (Drawable) r;
    }
    // super.mutate() returns this for the base Drawable. The child is mutated as well, so later
    // changes to its alpha or filter do not reach other drawables sharing its state.
    if (!mutated && super.mutate() == this) {
      state.drawable.mutate();
      mutated = true;
    }
    return this;
  }

  @Override
  public void onBoundsChange(Rect bounds) {
    if (PatchProxy.applyVoidOneRefs(bounds, this, RotatingDrawable.class, "25")) {
      return;
    }
    // The child gets exactly this drawable's bounds; draw reads them back to find the pivot.
    state.drawable.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
  }

  @Override
  public boolean onLevelChange(int level) {
    if (PatchProxy.isSupport(RotatingDrawable.class)) {
      Object r = PatchProxy.applyOneRefs(level, this, RotatingDrawable.class, "24");
      if (r != PatchProxyResult.class) {
        return (boolean) r;
      }
    }
    // The level is forwarded and the bounds reapplied before the angle is recomputed. For example,
    // start 0, end 360 and level 2500 give 0 + 360 * 0.25 = 90 degrees, while start 90, end -90
    // and level 5000 give 0. Returning true tells the framework that the appearance changed.
    state.drawable.setLevel(level);
    onBoundsChange(getBounds());
    state.currentAngle =
        state.startAngle + (state.endAngle - state.startAngle) * (level / MAX_LEVEL);
    invalidateSelf();
    return true;
  }

  @Override
  public boolean onStateChange(int[] state) {
    Object r = PatchProxy.applyOneRefs(state, this, RotatingDrawable.class, "23");
    if (r != PatchProxyResult.class) {
      return (boolean) r;
    }
    // Returns whether the child's state change affected it, after the bounds have been reapplied.
    final boolean changed = this.state.drawable.setState(state);
    onBoundsChange(getBounds());
    return changed;
  }

  @Override
  public void scheduleDrawable(Drawable who, Runnable what, long when) {
    if (PatchProxy.isSupport(RotatingDrawable.class) && PatchProxy.applyVoidThreeRefs(who, what,
        when, this, RotatingDrawable.class, "18")) {
      return;
    }
    // Schedule and unschedule requests are forwarded the same way, with this wrapper as the
    // source.
    final Drawable.Callback callback = getCallback();
    if (callback != null) {
      callback.scheduleDrawable(this, what, when);
    }
  }

  @Override
  public void setAlpha(int alpha) {
    if (PatchProxy.isSupport(RotatingDrawable.class) && PatchProxy.applyVoidOneRefs(alpha, this,
        RotatingDrawable.class, "4")) {
      return;
    }
    // Alpha, color filter, tint list and tint mode go only to the child; this wrapper keeps no
    // copy of its own.
    state.drawable.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    if (PatchProxy.applyVoidOneRefs(cf, this, RotatingDrawable.class, "6")) {
      return;
    }
    state.drawable.setColorFilter(cf);
  }

  @TargetApi(21)
  @Override
  public void setTintList(ColorStateList tint) {
    if (PatchProxy.applyVoidOneRefs(tint, this, RotatingDrawable.class, "7")) {
      return;
    }
    state.drawable.setTintList(tint);
  }

  @TargetApi(21)
  @Override
  public void setTintMode(PorterDuff.Mode tintMode) {
    if (PatchProxy.applyVoidOneRefs(tintMode, this, RotatingDrawable.class, "8")) {
      return;
    }
    state.drawable.setTintMode(tintMode);
  }

  @Override
  public boolean setVisible(boolean visible, boolean restart) {
    if (PatchProxy.isSupport(RotatingDrawable.class)) {
      Object r = PatchProxy.applyTwoRefs(visible, restart, this,
          RotatingDrawable.class, "21");
      if (r != PatchProxyResult.class) {
        return (boolean) r;
      }
    }
    // The child's visibility follows this drawable's. The return value is the superclass's report
    // of whether this drawable's own visibility changed.
    state.drawable.setVisible(visible, restart);
    return super.setVisible(visible, restart);
  }

  @Override
  public void unscheduleDrawable(Drawable who, Runnable what) {
    if (PatchProxy.applyVoidTwoRefs(who, what, this, RotatingDrawable.class, "19")) {
      return;
    }
    final Callback callback = getCallback();
    if (callback != null) {
      callback.unscheduleDrawable(this, what);
    }
  }

  /**
   * XML inflation does nothing; all settings come from the setters.
   */
  @Override
  public void inflate(Resources r, XmlPullParser parser,
      AttributeSet attrs, Resources.Theme theme)
      throws XmlPullParserException, IOException {
    // NO-OP
  }

  /**
   * Holds everything needed to rebuild the drawable. When the relative flag is true, a pivot value
   * is a fraction of the child's width or height; otherwise it is a pixel offset from the left or
   * top of the bounds.
   */
  public static final class RotatingDrawableState extends ConstantState {
    public int[] themeAttrs;

    public int changingConfigurations;
    public boolean pivotXRelative = true;
    public float pivotX = 0.5f;
    public boolean pivotYRelative = true;
    public float pivotY = 0.5f;
    public float startAngle = 0.0f;
    public float endAngle = 360.0f;
    /**
     * Set by onLevelChange and copied by the copy constructor; draw reads it.
     */
    public float currentAngle = 0.0f;

    public Drawable drawable;

    /**
     * Cache for hasConstantState: the checked flag says the answer is known, and the available
     * flag holds it.
     */
    public boolean constantStateChecked;
    public boolean constantStateAvailable;

    public RotatingDrawableState(RotatingDrawableState copy, RotatingDrawable owner, Resources res) {
      // A null copy leaves the field defaults in place. Otherwise the child is cloned through its
      // own constant state, using res when given, and takes over the owner's callback and the
      // original child's bounds and level, so the copy draws at the same size and angle.
      // Availability is marked as known without checking the new child.
      if (copy != null) {
        themeAttrs = copy.themeAttrs;

        changingConfigurations = copy.changingConfigurations;

        if (res != null) {
          drawable = copy.drawable.getConstantState().newDrawable(res);
        } else {
          drawable = copy.drawable.getConstantState().newDrawable();
        }
        drawable.setCallback(owner);
        drawable.setBounds(copy.drawable.getBounds());
        drawable.setLevel(copy.drawable.getLevel());

        pivotXRelative = copy.pivotXRelative;
        pivotX = copy.pivotX;
        pivotYRelative = copy.pivotYRelative;
        pivotY = copy.pivotY;

        startAngle = copy.startAngle;
        endAngle = copy.endAngle;
        currentAngle = copy.currentAngle;

        constantStateAvailable = true;
        constantStateChecked = true;
      }
    }


    public boolean hasConstantState() {
      Object r = PatchProxy.apply(null, this, RotatingDrawableState.class, "3");
      if (r != PatchProxyResult.class) {
        return (boolean) r;
      }
      // The child is asked only once; later calls return the cached answer even if the child has
      // since been replaced through setDrawable.
      if (!constantStateChecked) {
        constantStateAvailable = drawable.getConstantState() != null;
        constantStateChecked = true;
      }
      return constantStateAvailable;
    }

    @Override
    public int getChangingConfigurations() {
      return changingConfigurations;
    }

    @Override
    public Drawable newDrawable() {
      Object r = PatchProxy.apply(null, this, RotatingDrawableState.class, "1");
      if (r != PatchProxyResult.class) {
        return (Drawable) r;
      }
      // Each call builds a new wrapper whose state constructor clones the child, so copies never
      // share a child drawable.
      return new RotatingDrawable(this, null);
    }

    @Override
    public Drawable newDrawable(Resources res) {
      Object r = PatchProxy.applyOneRefs(res, this, RotatingDrawableState.class, "2");
      if (r != PatchProxyResult.class) {
        return (Drawable) r;
      }
      return new RotatingDrawable(this, res);
    }

    @Override
    public boolean canApplyTheme() {
      return false;
    }
  }
}
