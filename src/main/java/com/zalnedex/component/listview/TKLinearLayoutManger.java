/*
 * Adds per-call snapping and an offset to RecyclerView smooth scrolling. Callers set snap or an
 * offset on the layout manager, and the next smoothScrollToPosition hands both to a fresh
 * SnapSmoothScroller and then resets them.
 */
package com.zalnedex.component.listview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class TKLinearLayoutManger extends LinearLayoutManager {

    public boolean snap;
    public int offset;

    public TKLinearLayoutManger(Context context) {
        super(context);
    }

    public TKLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TKLinearLayoutManger(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void enableSnap() {
        snap = true;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        SnapSmoothScroller linearSmoothScroller =
                new SnapSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setOffset(offset);
        linearSmoothScroller.setSnap(snap);
        // These are reset after copying so the settings apply to one scroll only; a later scroll
        // with no new calls uses offset 0 and no centering.
        offset = 0;
        snap = false;
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public static class SnapSmoothScroller extends LinearSmoothScroller {

        public int offset;
        // Snap preference that centers the target view in the box
        public static final int SNAP_CENTER = 10000;
        public boolean snap;

        public SnapSmoothScroller(Context context) {
            super(context);
        }

        public void setSnap(boolean snap) {
            this.snap = snap;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        @Override
        public int calculateDtToFit(
                int viewStart, int viewEnd,
                int boxStart, int boxEnd, int snapPreference) {
            // Centering moves the view's midpoint onto the box's midpoint: a box of 0..1000 and a
            // view of 200..400 give 500 - 300 = 200. The offset is not added in this case.
            if (snapPreference == SNAP_CENTER) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            } else {
                // Any other preference keeps the base distance and adds offset pixels.
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + offset;
            }

        }

        @Override
        public int getHorizontalSnapPreference() {
            // -1 is LinearSmoothScroller's snap-to-start preference, so without snap the target
            // aligns to the box start and is then shifted by offset.
            return snap ? SNAP_CENTER : -1;
        }

        @Override
        public int getVerticalSnapPreference() {
            return snap ? SNAP_CENTER : -1;
        }
    }

}
