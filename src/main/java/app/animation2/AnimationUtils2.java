/*
 * Static helpers for Android property animation and stroke drawing: a color lookup cached by
 * resource id, a lazily built shared Path, a dash effect whose phase shows or hides a stroke, and
 * animators that drive a PhaseTarget either through ObjectAnimator property names or, below API
 * 21, through PhaseUpdateListener. playSequence chains animators and reports the end of the whole
 * set to an AnimationEndListener. Every static method first asks PatchProxy for a replacement
 * result and runs its own body only when PatchProxyResult.class comes back. The color cache and
 * the path sit in static fields shared by every caller.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.annotations.NonNull;

import java.lang.ref.WeakReference;

public class AnimationUtils2 {
    /**
     * Base duration in milliseconds for a phase sweep across a full distance of 1.0;
     * createPhaseAnimator scales it by the actual distance.
     */
    private static final int ENTER_DURATION = 533;

    /**
     * Keyed only by color resource id, so the value resolved through whichever Context asked first
     * is returned for every later Context, theme or configuration.
     */
    public static SparseIntArray colorCache = new SparseIntArray();
    /**
     * Built on first use by getCachedPath and then shared; null until then.
     */
    public static Path cachedPath;

    /**
     * PatchProxy returns the PatchProxyResult.class sentinel when it has no replacement, which is
     * why each result is compared against that class before the method's own body runs.
     */
    public static int getCachedColor(Context context, @ColorRes int colorId) {
        if (PatchProxy.isSupport(AnimationUtils2.class)) {
            Object result = PatchProxy.applyTwoRefs(context, colorId, null, AnimationUtils2.class, "5");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        // -1 is the "absent" marker for SparseIntArray.get here; a miss resolves the color through
        // ContextCompat and stores it for later calls.
        int color = colorCache.get(colorId, -1);
        if (color == -1) {
            color = ContextCompat.getColor(context, colorId);
            colorCache.put(colorId, color);
        }
        return color;
    }

    @NonNull
    public static AnimatorSet playSequence(@NonNull AnimationEndListener listerner, Animator... items) {
        // The returned set is not started; the caller must call start(). Because it is the set
        // that carries the listener, the callback fires once after the last item ends, and
        // Animator also reports end after a cancel.
        Object result = PatchProxy.applyTwoRefs(listerner, items, null, AnimationUtils2.class, "3");
        if (result != PatchProxyResult.class) {
            return (AnimatorSet) result;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                listerner.onAnimationEnd(animation);
            }
        });
        // Items run strictly one after another in argument order; an empty array gives a set that
        // ends as soon as it starts.
        animatorSet.playSequentially(items);
        return animatorSet;
    }

    /**
     * When expand is true the target's setPhaseReverse receives the values, otherwise setPhase.
     * The animator is returned unstarted with a linear interpolator.
     */
    @NonNull
    public static ValueAnimator createPhaseAnimator(PhaseTarget target, boolean expand, float... values) {
        if (PatchProxy.isSupport(AnimationUtils2.class)) {
            Object result = PatchProxy.applyThreeRefs(target, expand, values, null, AnimationUtils2.class, "2");
            if (result != PatchProxyResult.class) {
                return (ValueAnimator) result;
            }
        }
        ValueAnimator valueAnimator;
        // Below API 21 a plain ValueAnimator feeds PhaseUpdateListener, which holds the target
        // only weakly; from 21 on ObjectAnimator calls setPhase or setPhaseReverse by reflection
        // on the property names "phase" and "phaseReverse", so those PhaseTarget method names must
        // not change.
        if (Build.VERSION.SDK_INT < 21) {
            valueAnimator = ValueAnimator.ofFloat(values);
            valueAnimator.addUpdateListener(
                    new PhaseUpdateListener(target, expand));
        } else {
            valueAnimator = ObjectAnimator.ofFloat(target, expand ? "phaseReverse" : "phase", values);
        }

        // Duration scales with the distance between the first and last value
        int interpolateLength = values.length;
        // Example: values 0.25 and 1.0 give delta 0.75, so 533 × 0.75 = 399.75, truncated to 399
        // ms; a single value keeps the full 533 ms, and equal end values give 0 ms.
        long duration = ENTER_DURATION;
        if (interpolateLength > 1) {
            float delta = Math.abs(values[0] - values[interpolateLength - 1]);
            duration = (long) (duration * delta);
        }
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(duration);
        return valueAnimator;
    }



    /**
     * Every caller gets the same Path instance, so a caller that modifies it changes the shape for
     * all; the lazy check is unsynchronized and assumes use from one thread.
     */
    @NonNull
    public static Path getCachedPath() {
        Object result = PatchProxy.apply(null, null, AnimationUtils2.class, "1");
        if (result != PatchProxyResult.class) {
            return (Path) result;
        }
        if (cachedPath == null) {
            cachedPath = createHeartPath();
        }
        return cachedPath;
    }


    /**
     * The interval array is one dash of length followed by an equal gap. When length is the full
     * length of the stroked path, interpolation 0 draws the whole path and 1 shifts the pattern
     * onto the gap so nothing is drawn. Example: length 100, interpolation 0.3 gives phase 30, or
     * -30 when reverse is true, so the visible part shrinks from the opposite end.
     */
    @NonNull
    public static PathEffect createDashEffect(float length, float interpolation, boolean reverse) {
        if (PatchProxy.isSupport(AnimationUtils2.class)) {
            Object result = PatchProxy.applyThreeRefs(length, interpolation, reverse, null, AnimationUtils2.class, "4");
            if (result != PatchProxyResult.class) {
                return (PathEffect) result;
            }
        }
        float phase = interpolation * length;
        return new DashPathEffect(
                new float[]{length, length},
                reverse ? -phase : phase
        );
    }

    /**
     * View.isAttachedToWindow exists only from API 19, so on older releases this always reports
     * false, meaning "not detached".
     */
    public static boolean isDetached(View view) {
        Object result = PatchProxy.applyOneRefs(view, null, AnimationUtils2.class, "6");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        return Build.VERSION.SDK_INT >= 19 && !view.isAttachedToWindow();
    }

    /**
     * Update listener used by createPhaseAnimator below API 21 to forward each animated float to
     * the target's phase setters.
     */
    public static class PhaseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final boolean reverse;
        @NonNull
        public final WeakReference<PhaseTarget> targetRef;

        public PhaseUpdateListener(@NonNull PhaseTarget target, boolean reverse) {
            this.reverse = reverse;
            this.targetRef = new WeakReference<>(target);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            if (PatchProxy.applyVoidOneRefs(valueAnimator, this, PhaseUpdateListener.class, "1")) {
                return;
            }

            PhaseTarget target = targetRef.get();
            if (target == null) {
                return;
            }
            // The cast relies on the animator having been built with ValueAnimator.ofFloat, as
            // createPhaseAnimator does.
            float v = (float) valueAnimator.getAnimatedValue();
            if (reverse) {
                target.setPhaseReverse(v);
            } else {
                target.setPhase(v);
            }
        }
    }

    // Figure-eight path through (40, 40) with one loop to the right and one to the left
    public static Path createHeartPath() {
        // A new Path is built on every call; getCachedPath is the caching route.
        Object result = PatchProxy.apply(null, null, AnimationUtils2.class, "7");
        if (result != PatchProxyResult.class) {
            return (Path) result;
        }
        Path path = new Path();
        path.moveTo(40.0F, 40.0F);
        path.rLineTo(8.201F, -8.201F);
        path.rCubicTo(4.53F, -4.53F, 11.873F, -4.53F, 16.402F, 0.0F);
        path.rLineTo(0.0F, 0.0F);
        path.cubicTo(66.777214F, 33.9732F, 67.999985F, 36.9252F, 68.0F, 40.0F);
        path.rCubicTo(0.0F, 6.405F, -5.193F, 11.598F, -11.598F, 11.598F);
        path.rLineTo(0.0F, 0.0F);
        path.cubicTo(53.327206F, 51.59799F, 50.375202F, 50.375217F, 48.201F, 48.201F);
        path.lineTo(40.0F, 40.0F);
        path.rLineTo(-8.201F, -8.201F);
        path.rCubicTo(-4.53F, -4.53F, -11.873F, -4.53F, -16.402F, 0.0F);
        path.rLineTo(0.0F, 0.0F);
        path.cubicTo(13.222784F, 33.9732F, 12.000012F, 36.925205F, 12.0F, 40.0F);
        path.rCubicTo(0.0F, 6.405F, 5.193F, 11.598F, 11.598F, 11.598F);
        path.rCubicTo(3.076F, 0.0F, 6.026F, -1.222F, 8.201F, -3.397F);
        path.lineTo(40.0F, 40.0F);
        // close() ends the contour, and the following moveTo leaves the current point at the start
        // so that any contour added later begins there.
        path.close();
        path.moveTo(40.0F, 40.0F);
        return path;
    }
}
