/*
 * Linear layout manager that keeps its parent's behaviour but logs and swallows exceptions thrown
 * while laying out or scrolling children, and routes smooth scrolls through a PendingScrollState.
 * The PendingScrollController setters only store values. smoothScrollToPosition then builds the
 * scroller from them and clears them, so they must be set before each smooth scroll that should
 * use them.
 */
package com.zalnedex.component.listview.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scroll2.PendingScrollController;
import logging.DebugLog2;

public class TKLinearLayoutManger extends LinearLayoutManager implements PendingScrollController {

    public PendingScrollState pendingScroll;

    /**
     * Called by every constructor after super, so pendingScroll is non-null before any setter or
     * smooth scroll runs.
     */
    public void init() {
        pendingScroll = new PendingScrollState();
    }

    public TKLinearLayoutManger(Context context) {
        super(context);
        init();
    }

    public TKLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init();
    }

    public TKLinearLayoutManger(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void onLayoutChildren(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // A failure is logged and the layout pass ends without rethrowing.
            DebugLog2.logException("Component", "TKLinearLayoutManger", "onLayoutChildren" , e);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, @NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        try {
            return super.scrollHorizontallyBy(dx, recycler, state);
        } catch (Exception e) {
            DebugLog2.logException("Component", "TKLinearLayoutManger", "scrollHorizontallyBy" , e);
        }
        return 0;
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        super.scrollToPositionWithOffset(position, offset);
    }

    @Override
    public int scrollVerticallyBy(int dy, @NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            // After a logged failure the method returns 0, reporting that no distance was
            // scrolled.
            DebugLog2.logException("Component", "TKLinearLayoutManger", "scrollVerticallyBy" , e);
        }
        return 0;
    }

    @Override
    public void setDuration(int duration) {
        pendingScroll.setDuration(duration);
    }

    @Override
    public void setPendingItemToCenter() {
        pendingScroll.requestCenter();
    }

    @Override
    public void setPendingOffset(int offset) {
        pendingScroll.setPendingOffset(offset);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Reads and clears the pending offset, centre flag and duration, then targets position.
        PendingScrollState.OffsetSmoothScroller linearSmoothScroller = pendingScroll.createSmoothScroller(recyclerView, state, position);
        startSmoothScroll(linearSmoothScroller);
    }
}
