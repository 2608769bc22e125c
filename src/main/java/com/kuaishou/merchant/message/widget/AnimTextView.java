/*
 * Cycles a dot string ("", ".", "..", "...") through a ValueAnimator and hands each step to a
 * listener instead of setting its own text. startAnimation replaces any running animator and
 * onAnimationUpdate maps each animated int to an index in DOTS. stopAnimation, also run from
 * onDetachedFromWindow, cancels the animator so it no longer calls back into a detached view.
 */
package com.kuaishou.merchant.message.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;

public class AnimTextView extends TextView implements ValueAnimator.AnimatorUpdateListener {

    public static final String[] DOTS = new String[]{"", ".", "..", "..."};
    public static final int DURATION = 2000;
    public ValueAnimator animator;
    public AnimTextViewListener listener;
    public int dotsCount;
    /**
     * -1 equals ValueAnimator.INFINITE, so by default the dots loop until stopAnimation runs.
     */
    public int repeatCount = -1;

    public AnimTextView(Context context) {
        this(context, null);
    }

    public AnimTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDotsCount();
    }

    public final void initDotsCount() {
        dotsCount = DOTS.length;
    }

    public void startAnimation() {
        if (PatchProxy.applyVoid(null, this, AnimTextView.class, "3")) {
            return;
        }
        // Stopping first means two startAnimation calls never leave two animators feeding the
        // listener.
        stopAnimation();
        // Animates the ints 0 through 4 over 2000 ms; the end value 4 is one past the last DOTS
        // index and is folded back by the modulo below.
        animator = ValueAnimator.ofInt(0, dotsCount).setDuration(DURATION);
        animator.setRepeatCount(repeatCount);
        animator.addUpdateListener(this);
        animator.start();
    }

    public void stopAnimation() {
        if (PatchProxy.applyVoid(null, this, AnimTextView.class, "4")) {
            return;
        }
        if (animator != null) {
            // Removing listeners before cancelling drops the animator's reference to this view
            // before the field is cleared.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.applyVoidOneRefs(animation, this, AnimTextView.class, "1")) {
            return;
        }
        if (listener != null) {
            int value = (int) animation.getAnimatedValue();
            // Example: value 4 with dotsCount 4 gives index 0 (empty text), and value 2 gives
            // "..".
            int index = value % dotsCount;
            if (index >= 0 && index < dotsCount) {
                listener.onAnimationUpdate(DOTS[index]);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, AnimTextView.class, "2")) {
            return;
        }
        super.onDetachedFromWindow();
        stopAnimation();
    }

    public void setAnimListener(AnimTextViewListener listener) {
        this.listener = listener;
    }

    public interface AnimTextViewListener {
        void onAnimationUpdate(String text);
    }
}
