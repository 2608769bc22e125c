package com.kuaishou.merchant.core.baseview.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that takes part in nested scrolling as a child: vertical drags on the pager are
 * offered to the nested-scrolling parent (an app bar behaviour) first, and what the parent leaves
 * is applied to the pager's content through {@link #scrollContentBy}.
 */
public class NestedScrollViewPager extends ViewPager implements NestedScrollingChild2 {

    private final NestedScrollingChildHelper childHelper = new NestedScrollingChildHelper(this);
    private final int[] consumed = new int[2];
    private final int[] offset = new int[2];
    private float lastY;
    private boolean dragging;
    /** Vertical distance the content was scrolled by this pager since the last reset. */
    private int contentScrollY;
    /** False keeps the pager on its page: horizontal swipes no longer change pages. */
    private boolean scrollable = true;

    public NestedScrollViewPager(@NonNull Context context) {
        this(context, null);
    }

    public NestedScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    /** Moves the pager's content; subclasses also move the current page's scrollable child. */
    public void scrollContentBy(int dx, int dy) {
        contentScrollY += dy;
    }

    /** Ends any nested scroll in progress and forgets the content offset. */
    public void resetScroll() {
        stopNestedFling();
        stopNestedScroll(ViewCompat.TYPE_TOUCH);
        dragging = false;
        contentScrollY = 0;
    }

    /** Stops a running fling of the content; the pager itself has none. */
    public void stopNestedFling() {
        stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    int dy = (int) (lastY - ev.getY());
                    lastY = ev.getY();
                    consumed[0] = consumed[1] = 0;
                    if (dispatchNestedPreScroll(0, dy, consumed, offset, ViewCompat.TYPE_TOUCH)) {
                        dy -= consumed[1];
                        lastY -= offset[1];
                    }
                    if (dy != 0) {
                        scrollContentBy(0, dy);
                        if (dispatchNestedScroll(0, dy, 0, 0, offset, ViewCompat.TYPE_TOUCH)) {
                            lastY -= offset[1];
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    stopNestedScroll(ViewCompat.TYPE_TOUCH);
                    dragging = false;
                }
                break;
            default:
                break;
        }
        return scrollable ? super.onTouchEvent(ev) : true;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if (childHelper != null) {
            childHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return childHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        childHelper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return childHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed,
            @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }
}
