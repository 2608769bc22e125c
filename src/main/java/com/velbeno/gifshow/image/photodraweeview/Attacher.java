/*
 * Turns touches on a drawee view into a zoom-and-pan matrix that the view applies when it draws.
 * onTouch feeds each event to a scale detector for pinches and a gesture detector for drags, taps
 * and long presses, and both edit the one shared matrix. Each pan or scale step ends in
 * checkAndDisplayMatrix, which shifts the matrix so the image stays in the view and then redraws.
 * Code-driven zooms go through setScale, optionally animated; a new setScale or a finger down
 * cancels the running animation, so at most one runs. The view is held weakly, so each step that
 * needs it checks it for null first.
 */
package com.velbeno.gifshow.image.photodraweeview;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

import java.lang.ref.WeakReference;

/**
 * Pinch-zoom, drag and tap handling for a drawee view. The zoom is kept in a matrix that the view
 * concatenates when it draws ({@link #getDrawMatrix()}); scales are relative to the image as the
 * hierarchy's scale type first lays it out (scale 1).
 */
public class Attacher implements View.OnTouchListener {

    /**
     * Scales are relative to the image as the scale type lays it out, so the minimum of 1 is that
     * fitted size.
     */
    public static final float DEFAULT_MIN_SCALE = 1.0f;
    public static final float DEFAULT_MID_SCALE = 1.75f;
    public static final float DEFAULT_MAX_SCALE = 3.0f;
    /**
     * Length in milliseconds of an animated setScale.
     */
    private static final long ZOOM_DURATION = 200L;

    /**
     * Weak, so this reference alone does not keep the view alive; getDraweeView returns null once
     * the view is gone.
     */
    private final WeakReference<DraweeView<GenericDraweeHierarchy>> viewRef;
    /**
     * Holds only zoom and pan; identity means scale 1 with no offset.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Reused by getDisplayRect: callers get this same instance, and the next call overwrites it.
     */
    private final RectF displayRect = new RectF();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private float minScale = DEFAULT_MIN_SCALE;
    private float midScale = DEFAULT_MID_SCALE;
    private float maxScale = DEFAULT_MAX_SCALE;
    /**
     * While true, onTouch hands the gesture back to the parent once the image is at or below the
     * minimum scale.
     */
    private boolean allowParentIntercept = true;
    @Nullable
    private OnViewTapListener viewTapListener;
    @Nullable
    private View.OnLongClickListener longClickListener;
    @Nullable
    private GestureDetector.OnDoubleTapListener doubleTapListener;
    @Nullable
    private ValueAnimator zoomAnimator;

    public Attacher(DraweeView<GenericDraweeHierarchy> view) {
        viewRef = new WeakReference<>(view);
        // Replaces any touch listener the view already had.
        view.setOnTouchListener(this);
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags are ignored during a pinch, so panning does not fight the scale focus.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // The distances are the previous position minus the current one, so they are
                // negated to move the image with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                DraweeView<GenericDraweeHierarchy> v = getDraweeView();
                if (longClickListener != null && v != null) {
                    longClickListener.onLongClick(v);
                }
            }
        });
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A double-tap listener may claim single taps first; one that returns false leaves
                // the tap to the view-tap listener.
                if (doubleTapListener != null && doubleTapListener.onSingleTapConfirmed(e)) {
                    return true;
                }
                DraweeView<GenericDraweeHierarchy> v = getDraweeView();
                if (viewTapListener != null && v != null) {
                    viewTapListener.onViewTap(v, e.getX(), e.getY());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapListener != null) {
                    return doubleTapListener.onDoubleTap(e);
                }
                // Default toggle. With the default scales, 1 goes to 1.75 and 2.5 goes back to 1.
                float target = getScale() < midScale ? midScale : minScale;
                setScale(target, e.getX(), e.getY(), true);
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return doubleTapListener != null && doubleTapListener.onDoubleTapEvent(e);
            }
        });
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // A NaN or infinite factor would corrupt the matrix, so that event is skipped.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                // Scales only while it can still move the way the pinch asks: at the maximum it
                // may only shrink, at the minimum only grow.
                if ((scale < maxScale || factor < 1f) && (scale > minScale || factor > 1f)) {
                    // Clamps the target, then applies the ratio. Example: scale 2.8, factor 1.2,
                    // maximum 3 gives next 3 and applied 3 / 2.8, about 1.071.
                    float next = Math.max(minScale, Math.min(maxScale, scale * factor));
                    float applied = next / scale;
                    matrix.postScale(applied, applied, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });
    }

    @Nullable
    public DraweeView<GenericDraweeHierarchy> getDraweeView() {
        return viewRef.get();
    }

    /** The zoom to concatenate when drawing the view. */
    public Matrix getDrawMatrix() {
        return matrix;
    }

    public float getScale() {
        // The length of the x-scale and y-skew column. With only uniform scales and translations
        // in the matrix the skew is 0, so this equals the x scale.
        float[] values = new float[9];
        matrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public float getMinimumScale() {
        return minScale;
    }

    public float getMediumScale() {
        return midScale;
    }

    public float getMaximumScale() {
        return maxScale;
    }

    /**
     * Not checked against the other two scales; onDoubleTap and onScale assume minimum ≤ medium ≤
     * maximum.
     */
    public void setMinimumScale(float scale) {
        minScale = scale;
    }

    public void setMediumScale(float scale) {
        midScale = scale;
    }

    public void setMaximumScale(float scale) {
        maxScale = scale;
    }

    public void setScale(float scale, float focusX, float focusY, boolean animate) {
        // Stops a running animation first, so two animators never both scale the matrix.
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
            zoomAnimator = null;
        }
        if (!animate) {
            applyScale(scale, focusX, focusY);
            return;
        }
        // Frames carry absolute scales: applyScale divides each by the matrix's current scale.
        // Example: going from 1 to 1.75, a frame of 1.3 while at 1.2 applies 1.3 / 1.2, about
        // 1.083.
        final float from = getScale();
        ValueAnimator animator = ValueAnimator.ofFloat(from, scale);
        animator.setDuration(ZOOM_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(a -> applyScale((Float) a.getAnimatedValue(), focusX, focusY));
        zoomAnimator = animator;
        animator.start();
    }

    private void applyScale(float scale, float focusX, float focusY) {
        float current = getScale();
        // Guards the division below against a zero scale.
        if (current <= 0f) {
            return;
        }
        float factor = scale / current;
        matrix.postScale(factor, factor, focusX, focusY);
        checkAndDisplayMatrix();
    }

    /** Drops any zoom and pan. */
    public void reset() {
        // Back to identity: scale 1 and no pan.
        matrix.reset();
        invalidate();
    }

    /** Where the image is drawn, in view coordinates, or null before it has bounds. */
    @Nullable
    public RectF getDisplayRect() {
        DraweeView<GenericDraweeHierarchy> view = getDraweeView();
        if (view == null || !view.hasHierarchy()) {
            return null;
        }
        // The image's bounds as the hierarchy lays it out, before zoom; mapping them through the
        // matrix gives where it is drawn.
        RectF bounds = new RectF();
        view.getHierarchy().getActualImageBounds(bounds);
        // Empty bounds mean no image has been laid out yet.
        if (bounds.isEmpty()) {
            return null;
        }
        matrix.mapRect(bounds);
        displayRect.set(bounds);
        return displayRect;
    }

    /** Same as {@link #getDisplayRect()}. */
    @Nullable
    public RectF n() {
        return getDisplayRect();
    }

    /** Scale type the hierarchy lays the image out with before zooming. */
    public void setScaleType(ScalingUtils.ScaleType scaleType) {
        DraweeView<GenericDraweeHierarchy> view = getDraweeView();
        if (view != null && view.hasHierarchy()) {
            view.getHierarchy().setActualImageScaleType(scaleType);
        }
        // Drops the zoom, since it was relative to the previous layout.
        reset();
    }

    /** Same as {@link #setScaleType(ScalingUtils.ScaleType)}. */
    public void x(ScalingUtils.ScaleType scaleType) {
        setScaleType(scaleType);
    }

    public void setScaleMode(app.image.ScaleTypeHolder.ScaleMode mode) {
        // Any mode other than FIT_WIDTH and CENTER_CROP falls back to FIT_CENTER.
        switch (mode) {
            case FIT_WIDTH:
                setScaleType(ScalingUtils.ScaleType.FIT_X);
                break;
            case CENTER_CROP:
                setScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                break;
            default:
                setScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                break;
        }
    }

    public void setOnViewTapListener(@Nullable OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public void setOnLongClickListener(@Nullable View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    /** Replaces the default double tap (toggle between the minimum and medium scale). */
    public void setOnDoubleTapListener(@Nullable GestureDetector.OnDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewParent parent = v.getParent();
        int action = event.getActionMasked();
        // A new touch claims the gesture from the parent so a pan is not taken away, and it stops
        // a zoom animation so the finger takes over.
        if (action == MotionEvent.ACTION_DOWN) {
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            if (zoomAnimator != null) {
                zoomAnimator.cancel();
                zoomAnimator = null;
            }
        }
        // Both detectors see every event. The scale detector goes first, so its isInProgress is
        // current when onScroll checks it.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // onScale never goes below the minimum, so this catches a scale left below it by
            // setScale or by a raised minimum, and animates back around the image's centre.
            if (getScale() < minScale) {
                RectF rect = getDisplayRect();
                if (rect != null) {
                    setScale(minScale, rect.centerX(), rect.centerY(), true);
                }
            }
        }
        // At the unzoomed scale, parents (pagers, drag-to-close layouts) may take the gesture.
        if (parent != null && allowParentIntercept && !scaleDetector.isInProgress() && getScale() <= minScale) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return handled || true;
    }

    /** Keeps the image on screen: centres a side smaller than the view, else stops at its edges. */
    private void checkAndDisplayMatrix() {
        DraweeView<GenericDraweeHierarchy> view = getDraweeView();
        RectF rect = getDisplayRect();
        if (view != null && rect != null) {
            float width = view.getWidth();
            float height = view.getHeight();
            float dx = 0f;
            float dy = 0f;
            // Applied to each axis. A side no larger than the view is centred; a larger one is
            // moved to close any gap at an edge. Example: view height 1000, rect height 600 with
            // top 100 gives dy 100; rect height 1500 with top 50 gives dy -50.
            if (rect.height() <= height) {
                dy = (height - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < height) {
                dy = height - rect.bottom;
            }
            if (rect.width() <= width) {
                dx = (width - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < width) {
                dx = width - rect.right;
            }
            matrix.postTranslate(dx, dy);
        }
        // Redraws even when no shift was applied.
        invalidate();
    }

    /**
     * Does nothing once the view is gone.
     */
    private void invalidate() {
        DraweeView<GenericDraweeHierarchy> view = getDraweeView();
        if (view != null) {
            view.invalidate();
        }
    }
}
