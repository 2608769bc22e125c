/*
 * Lets a RelativeLayout be dragged up and down by changing its translationY, either as the
 * nested-scrolling parent of a scrolling child or, when dragEnabled is false, from its own touch
 * events. Both paths feed onNestedPreScroll, which moves the layout and reports the consumed
 * distance. Both also end in the same release rule: an offset at or below maxDragSlop with no
 * downward fling animates back to zero, and otherwise the listener's onDragOutDragSlop fires.
 * dispatchTouchEvent also passes every event to a GestureDetector whose FlingListener reports
 * mainly vertical flings. While the return animation runs the layout is disabled, which makes the
 * drag handlers return early. Most methods first offer the call to PatchProxy and run their own
 * body only when it supplies no result.
 */
package com.kwai.moved.impls.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.ScreenUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 一般情况下 DragScrollContainerLayout只需要一个对嵌套滑动的container 增加其垂直方向滑动的能力.
 * dragEnabled默认为true,不响应拖拽事件, 该布局应正常表现为嵌套滑动的容器.
 * dragEnabled为false,也不响应嵌套滑动事件, 会自己响应滑动, 模拟dialog的上下拖动效果.
 */
public class DragScrollContainerLayout extends RelativeLayout implements NestedScrollingParent {
    /**
     * Velocity threshold in pixels per second: isFlingFast compares against it after
     * computeCurrentVelocity(1000), and onNestedPreFling uses it for a downward fling at the top.
     */
    public static final int MIN_FLING_VELOCITY = 300;
    public final NestedScrollingParentHelper nestedScrollingHelper;
    /**
     * Last target passed to onNestedPreScroll; isNestedTargetExcluded checks this view against
     * excludedViews.
     */
    public View nestedScrollTarget;
    public OnDragEventListener dragListener;
    /**
     * Targets in this set may still pull the layout down when they are at their top, and flings
     * are not reported while one is the last target; starts empty.
     */
    public Set<View> excludedViews;
    /**
     * Converted to pixels at construction; getContext() already works here because field
     * initializers run after the RelativeLayout constructor returns.
     */
    public int maxDragSlop = ScreenUtils.dpToPx(getContext(), 30.0F); // 拖拽距离超过maxDragSlop,执行拖拽完成后的回调
    // region: 滑动冲突处理属性
    public int lastTouchY;
    public float touchSlop;
    public boolean dragging; // 是否已超过touchSlop开始拖拽
    // endregion
    public boolean flungDown; // 向下快速滑动的标记
    public boolean dragEnabled = true; // 是否响应嵌套滑动容器的拖拽事件
    public GestureDetector gestureDetector;

    public DragScrollContainerLayout(Context context) {
        this(context, null);
    }

    public DragScrollContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragScrollContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop(context);
        excludedViews = new HashSet<>();
        nestedScrollingHelper = new NestedScrollingParentHelper(this);
        gestureDetector = new GestureDetector(getContext(), new FlingListener());
    }

    /**
     * Update listener of the return animation: each frame writes the animated int as translationY
     * through setCurrentOffset.
     */
    private void applyAnimatedOffset(ValueAnimator animation) {
        setCurrentOffset((Integer) animation.getAnimatedValue());
        invalidate();
    }

    /**
     * Builds a fresh VelocityTracker from the given event, computes Y velocity in pixels per
     * second, recycles the tracker, and returns true when the speed in either direction exceeds
     * MIN_FLING_VELOCITY.
     */
    public final boolean isFlingFast(MotionEvent event) {
        Object result = PatchProxy.applyOneRefs(event, this, DragScrollContainerLayout.class, "16");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        VelocityTracker tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        tracker.computeCurrentVelocity(1000);
        float velocity = tracker.getYVelocity();
        tracker.recycle();
        return Math.abs(velocity) > MIN_FLING_VELOCITY;
    }

    /**
     * Animates the offset from its current value down to 0 over 150 ms, for example 24 px stepping
     * to 0 frame by frame; ResetAnimatorListener keeps the layout disabled meanwhile so drag
     * handlers do not move the view under the animator.
     */
    public final void animateBackToStart() {
        if (PatchProxy.applyVoid(null, this, DragScrollContainerLayout.class, "9")) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(getCurrentOffset(), 0);
        animator.setDuration(150);
        animator.addUpdateListener(this::applyAnimatedOffset);
        animator.addListener(new ResetAnimatorListener());
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Object result = PatchProxy.applyOneRefs(ev, this, DragScrollContainerLayout.class, "17");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        // Every event reaches the gesture detector before children see it, so flings are seen even
        // when a child consumes the touch; the detector's result does not change the return value.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public final void initTouchSlop(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, DragScrollContainerLayout.class, "1")) {
            return;
        }
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public boolean isNestedTargetExcluded() {
        Object result = PatchProxy.apply(null, this, DragScrollContainerLayout.class, "2");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        // False before any nested pre-scroll has recorded a target.
        return nestedScrollTarget != null && excludedViews != null && excludedViews.contains(nestedScrollTarget);
    }

    public int getCurrentOffset() {
        Object result = PatchProxy.apply(null, this, DragScrollContainerLayout.class, "15");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // The view's top plus its translationY; with a top of 0 this is the drag distance,
        // positive when moved down.
        return getTop() + (int) getTranslationY();
    }

    @Override
    public int getNestedScrollAxes() {
        Object result = PatchProxy.apply(null, this, DragScrollContainerLayout.class, "11");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return nestedScrollingHelper.getNestedScrollAxes();
    }

    public final void translateBy(int dy) {
        if (PatchProxy.isSupport(DragScrollContainerLayout.class)
                && PatchProxy.applyVoidOneRefs(dy, this, DragScrollContainerLayout.class, "13")) {
            return;
        }
        // Adds to the current translation rather than replacing it: a positive dy moves the layout
        // down.
        setTranslationY(getTranslationY() + dy);
    }

    public void setExcludedViews(Set<View> excludedViews) {
        // A null set is ignored and the previous set stays; otherwise the caller's set is kept by
        // reference.
        if (excludedViews != null) {
            this.excludedViews = excludedViews;
        }
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        if (PatchProxy.isSupport(DragScrollContainerLayout.class)) {
            Object result = PatchProxy.applyFourRefs(target, velocityX, velocityY, consumed, this, DragScrollContainerLayout.class, "6");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        if (PatchProxy.isSupport(DragScrollContainerLayout.class)) {
            Object result = PatchProxy.applyThreeRefs(target, velocityX, velocityY, this, DragScrollContainerLayout.class, "7");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }
        // A downward fling (negative velocityY) faster than 300 px/s while the target is already
        // at its top marks flungDown, which onStopNestedScroll then treats as a finished drag; the
        // fling itself is not consumed here.
        if (!target.canScrollVertically(-1) && velocityY < 0 && Math.abs(velocityY) > MIN_FLING_VELOCITY) {
            flungDown = true;
        }
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        if (PatchProxy.isSupport(DragScrollContainerLayout.class)
                && PatchProxy.applyVoidFourRefs(target, dx, dy, consumed, this, DragScrollContainerLayout.class, "10")) {
            return;
        }
        // Recorded before the enabled check, so isNestedTargetExcluded sees the target even while
        // the return animation runs.
        nestedScrollTarget = target;
        if (!isEnabled()) {
            return;
        }
        // Horizontal motion the target cannot use is claimed as consumed.
        if (!target.canScrollHorizontally(dx)) {
            consumed[0] += dx;
        }

        // 未被排除的目标处于顶部且向下拖拽时,不处理
        if (target != this && !isNestedTargetExcluded() && !target.canScrollVertically(-1) && dy < 0) {
            return;
        }

        // Reached for a downward pull at the top only when the target is excluded or is this layout. The layout
        // takes the whole dy and moves down by -dy.
        if (!target.canScrollVertically(-1) && dy < 0) {
            // 当处于顶部时,自己消费嵌套滚动事件
            translateBy(-dy);
            // Example: dy = -12 raises the translation by 12 px and adds -12 to consumed[1].
            consumed[1] += dy;
            if (dragListener != null) {
                dragListener.onDragDown();
            }
        }
        // region: 向上拖拽移动
        if (dy > 0) {
            // An upward scroll first pulls the layout back toward 0. Offset 20 and dy 30: only 20
            // is consumed and the layout returns to 0, leaving 10 for the target.
            if (dy - getCurrentOffset() > 0 && getCurrentOffset() != 0) {
                consumed[1] += getCurrentOffset();
                translateBy(-getCurrentOffset());
            } else if (dy - getCurrentOffset() <= 0) {
                // Offset 20 and dy 8: all 8 is consumed and the offset becomes 12. With offset 0
                // neither branch runs, so the target scrolls normally.
                translateBy(-dy);
                consumed[1] += dy;
            }
        }
        // endregion
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (PatchProxy.isSupport(DragScrollContainerLayout.class)
                && PatchProxy.applyVoid(new Object[]{target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed}, this, DragScrollContainerLayout.class, "5")) {
            return;
        }
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        if (PatchProxy.isSupport(DragScrollContainerLayout.class)
                && PatchProxy.applyVoidThreeRefs(child, target, axes, this, DragScrollContainerLayout.class, "4")) {
            return;
        }
        nestedScrollingHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes) {
        if (PatchProxy.isSupport(DragScrollContainerLayout.class)) {
            Object result = PatchProxy.applyThreeRefs(child, target, axes, this, DragScrollContainerLayout.class, "3");
            if (result != PatchProxyResult.class) {
                return (boolean) result;
            }
        }
        // Returning false means the framework sends no nested pre-scroll or stop calls for that
        // scroll.
        return isEnabled() && dragEnabled;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        if (PatchProxy.applyVoidOneRefs(target, this, DragScrollContainerLayout.class, "8")) {
            return;
        }

        // While disabled (the return animation is running) the helper is not told the scroll
        // stopped and no release rule runs.
        if (!isEnabled()) {
            return;
        }

        nestedScrollingHelper.onStopNestedScroll(target);

        // Release rule with maxDragSlop 90 px: offset 20 and no fling animates back, while offset
        // 120, or any offset after a downward fling, clears flungDown and calls onDragOutDragSlop.
        // Offset 0 does nothing.
        if (getCurrentOffset() <= maxDragSlop && !flungDown) {
            if (getCurrentOffset() != 0 && getCurrentOffset() <= maxDragSlop) {
                animateBackToStart();
            }
        } else {
            flungDown = false;
            if (dragListener != null) {
                dragListener.onDragOutDragSlop();
            }
        }
    }

    /**
     * Sets dragEnabled: true routes drags through nested scrolling, false makes onTouchEvent drag
     * the layout itself.
     */
    public void setMovingHand(boolean isMoving) {
        dragEnabled = isMoving;
    }

    // region: org点击事件分发处理, 内含滑动冲突工具方法
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object result = PatchProxy.applyOneRefs(event, this, DragScrollContainerLayout.class, "12");
        if (result != PatchProxyResult.class) {
            return (boolean) result;
        }
        // The self-drag path runs only while enabled with dragEnabled false.
        if (!isEnabled() || dragEnabled) {
            return super.onTouchEvent(event);
        } else {
            // Raw screen Y is used because getY is relative to this view, which itself moves as it
            // is dragged.
            int eventYOffset = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = false;
                    lastTouchY = eventYOffset;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Positive when the finger moved up, matching the sign convention of
                    // onNestedPreScroll.
                    int dy = lastTouchY - eventYOffset;
                    if (!dragging && Math.abs(dy) > touchSlop) {
                        // The slop is subtracted once, on the move that first exceeds it:
                        // touchSlop 8 and dy -20 give -12, so the layout does not jump by the
                        // slop.
                        dy = dy > 0 ? (int) (dy - touchSlop) : (int) (dy + touchSlop);
                        dragging = true;
                    }
                    lastTouchY = eventYOffset;
                    // Passing this layout as the target skips the excluded-target check and reuses
                    // the nested-scroll movement rules; the consumed array is scratch and
                    // discarded.
                    this.onNestedPreScroll(this, 0, dy, new int[2]);
                    // Re-evaluated on every move, so only the last move before ACTION_UP decides
                    // whether the release counts as a fling.
                    if (dy < 0 && isFlingFast(event)) {
                        flungDown = true;
                    } else {
                        flungDown = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    dragging = false;
                    // Same release rule as onStopNestedScroll.
                    if (getCurrentOffset() <= maxDragSlop && !flungDown) {
                        if (getCurrentOffset() != 0 && getCurrentOffset() <= maxDragSlop) {
                            animateBackToStart();
                        }
                    } else {
                        flungDown = false;
                        if (dragListener != null) {
                            dragListener.onDragOutDragSlop();
                        }
                    }
                    break;
            }
        }
        // Returning true for ACTION_DOWN keeps later MOVE and UP events coming to this view; while
        // dragging, events are claimed as well.
        return dragging || super.onTouchEvent(event) || event.getAction() == MotionEvent.ACTION_DOWN;
    }

    public void setCurrentOffset(int currentOffset) {
        if (PatchProxy.isSupport(DragScrollContainerLayout.class) && PatchProxy.applyVoidOneRefs(currentOffset, this, DragScrollContainerLayout.class, "14")) {
            return;
        }
        setTranslationY(currentOffset);
    }

    public void setMaxDragSlop(int maxDragSlop) {
        this.maxDragSlop = maxDragSlop;
    }

    public void setOnDragListener(OnDragEventListener onDragListener) {
        dragListener = onDragListener;
    }
    // endregion

    public interface OnDragEventListener {
        /**
         * Fired when a drag is released past maxDragSlop or after a downward fling.
         */
        void onDragOutDragSlop();

        /**
         * Fired on each nested pre-scroll step that pulls the layout down at the top, not once per
         * gesture.
         */
        void onDragDown();

        /**
         * Fired by FlingListener with the detector's Y velocity.
         */
        void onFlingY(float velocityY);
    }

    public class FlingListener extends GestureDetector.SimpleOnGestureListener {
        public FlingListener() {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (PatchProxy.isSupport(FlingListener.class)) {
                Object result = PatchProxy.applyFourRefs(e1, e2, velocityX, velocityY, this, FlingListener.class, "1");
                if (result != PatchProxyResult.class) {
                    return (boolean) result;
                }
            }
            // Flings that are mostly horizontal (equal speeds count as horizontal), or that happen
            // while the last nested target is excluded, are not reported.
            if (Math.abs(velocityY) <= Math.abs(velocityX) || isNestedTargetExcluded()) {
                return false;
            }
            if (dragListener != null) {
                dragListener.onFlingY(velocityY);
            }
            return true;
        }
    }

    public class ResetAnimatorListener extends AnimatorListenerAdapter {
        public ResetAnimatorListener() {
        }

        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.applyVoidOneRefs(animation, this, ResetAnimatorListener.class, "1")) {
                return;
            }
            super.onAnimationEnd(animation);
            // Re-enables the layout when the return animation ends; Animator also calls
            // onAnimationEnd after a cancel.
            DragScrollContainerLayout.this.setEnabled(true);
        }

        @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.applyVoidOneRefs(animation, this, ResetAnimatorListener.class, "2")) {
                return;
            }
            super.onAnimationStart(animation);
            // Disabled while animating so the nested-scroll and self-drag handlers return early.
            DragScrollContainerLayout.this.setEnabled(false);
        }
    }
}
