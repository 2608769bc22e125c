/*
 * Watches touches passing through the layout and reports finished horizontal swipes to a listener
 * without consuming any event, so children still get the full gesture. dispatchTouchEvent feeds
 * track(), which records the down point and time, drops the gesture on a second finger or a
 * cancel, and hands the up event to onRelease(). onRelease() then applies the distance, direction,
 * speed and edge tests. The tracking state (downX, downY, downTime, tracking) is set again on each
 * down.
 */
package com.kuaishou.merchant.core.baseview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A layout that reports horizontal swipes across it to its {@link OnSwipedListener}. A swipe is a
 * mostly horizontal move longer than a quarter of the width, or a fast fling; one that starts
 * within {@link #EDGE_DP} of the side it moves away from counts as a swipe from the edge.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * Width in dp of the edge zone; the constructor turns it into pixels, e.g. 72 px at density 3.
     */
    public static final int EDGE_DP = 24;

    /** Told of each swipe. */
    public interface OnSwipedListener {
        void onLeftSwiped();

        void onLeftSwipedFromEdge();

        void onRightSwiped();

        void onRightSwipedFromEdge();
    }

    /** An {@link OnSwipedListener} that ignores every swipe; override the ones of interest. */
    public static class SimpleOnSwipedListener implements OnSwipedListener {
        @Override
        public void onLeftSwiped() {
        }

        @Override
        public void onLeftSwipedFromEdge() {
        }

        @Override
        public void onRightSwiped() {
        }

        @Override
        public void onRightSwipedFromEdge() {
        }
    }

    private final int touchSlop;
    private final int minFlingVelocity;
    private final float edgeSize;
    @Nullable
    private OnSwipedListener onSwipedListener;
    private boolean swipeEnabled = true;
    private float downX;
    private float downY;
    private long downTime;
    private boolean tracking;

    public SwipeLayout(@NonNull Context context) {
        this(context, null);
    }

    public SwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        edgeSize = EDGE_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnSwipedListener(@Nullable OnSwipedListener listener) {
        onSwipedListener = listener;
    }

    /** Turns swipe detection on or off; the layout itself stays enabled. */
    @Override
    public void setEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** Whether swipes are detected. */
    public boolean getEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Tracking happens before the event reaches the children, so a child that consumes the
        // touches does not hide the swipe; with no listener, or with swipes off, nothing is
        // recorded.
        if (swipeEnabled && onSwipedListener != null) {
            track(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downTime = ev.getEventTime();
                tracking = true;
                break;
            // A second finger or a cancel ends the gesture, so the up that follows is ignored.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    tracking = false;
                    onRelease(ev);
                }
                break;
            default:
                break;
        }
    }

    private void onRelease(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Rejects moves shorter than the touch slop or not mostly horizontal: dx must be at least
        // twice dy, so dx 100 with dy 60 is dropped.
        if (Math.abs(dx) < touchSlop || Math.abs(dx) < Math.abs(dy) * 2) {
            return;
        }
        // Clamped to at least 1 ms so that an up with the same timestamp as its down does not
        // divide by zero.
        long duration = Math.max(1L, ev.getEventTime() - downTime);
        float velocity = Math.abs(dx) * 1000f / duration;
        // A swipe needs either a quarter of the width or four times the minimum fling speed: on a
        // 1080 px layout dx 200 falls short of 270, but done in 100 ms it moves at 2000 px/s and
        // passes if that beats the speed threshold.
        if (Math.abs(dx) < getWidth() / 4f && velocity < minFlingVelocity * 4f) {
            return;
        }
        OnSwipedListener listener = onSwipedListener;
        if (listener == null) {
            return;
        }
        if (dx > 0) {
            // The edge is judged by where the finger went down: a right swipe must start in the
            // left edge zone, a left swipe in the right one.
            if (downX <= edgeSize) {
                listener.onRightSwipedFromEdge();
            } else {
                listener.onRightSwiped();
            }
        } else {
            if (downX >= getWidth() - edgeSize) {
                listener.onLeftSwipedFromEdge();
            } else {
                listener.onLeftSwiped();
            }
        }
    }
}
