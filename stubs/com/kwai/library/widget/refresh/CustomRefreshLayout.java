// Stand-in for the widget library's customisable pull-to-refresh layout: the content follows the finger and eases back.
package com.kwai.library.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import androidx.annotation.Nullable;

/**
 * A RefreshLayout whose content moves down with the pull (half the finger distance) and animates
 * back to its start position when released.
 */
public class CustomRefreshLayout extends RefreshLayout {
    private static final long RESET_DURATION_MS = 200;

    /** How far the content is moved down now, in pixels. */
    protected float mTargetOrRefreshViewOffsetY;

    /** Clears the offset once the reset animation has finished. */
    protected final Animation.AnimationListener mResetListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setContentOffset(0);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    private float downY;

    public CustomRefreshLayout(Context context) {
        super(context);
    }

    public CustomRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && handled && !isRefreshing()) {
            setContentOffset(Math.max(0f, ev.getY() - downY) / 2f);
        }
        return handled;
    }

    /** The y of the given pointer in this event, or -1 when the event does not hold it. */
    public float getMotionEventY(MotionEvent ev, int pointerId) {
        int index = ev.findPointerIndex(pointerId);
        return index < 0 ? -1f : ev.getY(index);
    }

    /** Moves the content from offset from back to 0, then tells listener. */
    protected void animateOffsetToStartPosition(final int from, @Nullable Animation.AnimationListener listener) {
        if (from == 0) {
            setContentOffset(0);
            return;
        }
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                setContentOffset(from * (1f - interpolatedTime));
            }
        };
        animation.setDuration(RESET_DURATION_MS);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(listener);
        clearAnimation();
        startAnimation(animation);
    }

    private void setContentOffset(float offset) {
        mTargetOrRefreshViewOffsetY = offset;
        View refreshView = getRefreshView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != refreshView) {
                child.setTranslationY(offset);
            }
        }
    }
}
