/*
 * Holds one-shot settings for the next smooth scroll (an extra pixel offset, a centre request and
 * a duration) and turns them into a LinearSmoothScroller subclass when a scroll starts.
 * createSmoothScroller copies the values into a new OffsetSmoothScroller and then resets the
 * fields, so each setting affects only the scroll created right after it. The scroller adds the
 * offset to every snap distance, aligns to the centre instead of the start when asked, and uses
 * the fixed duration when it is positive.
 */
package com.zalnedex.component.listview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class PendingScrollState {

    public int pendingOffset;

    public boolean pendingCenter;

    public int duration = -1;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void requestCenter() {
        this.pendingCenter = true;
    }

    public void setPendingOffset(int offset) {
        this.pendingOffset = offset;
    }

    public OffsetSmoothScroller createSmoothScroller(RecyclerView recyclerView, RecyclerView.State state, int position) {
        OffsetSmoothScroller linearSmoothScroller = new OffsetSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setOffset(pendingOffset);
        linearSmoothScroller.setToCenter(pendingCenter);
        linearSmoothScroller.setDuration(duration);
        // Reset after copying so a later scroll that sets nothing falls back to offset 0, start
        // alignment and the default timing.
        this.pendingOffset = 0;
        this.pendingCenter = false;
        this.duration = -1;
        linearSmoothScroller.setTargetPosition(position);
        return linearSmoothScroller;
    }

    public static class OffsetSmoothScroller extends LinearSmoothScroller {

        /**
         * Picked to differ from the library's SNAP_TO_START, SNAP_TO_END and SNAP_TO_ANY values,
         * so calculateDtToFit can recognise a centre request.
         */
        public static final int SNAP_TO_CENTER = 10000;

        public int offset;

        public boolean toCenter;

        public int duration;

        public OffsetSmoothScroller(Context context) {
            super(context);
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setToCenter(boolean toCenter) {
            this.toCenter = toCenter;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            if(snapPreference == SNAP_TO_CENTER) {
                int boxCenter = (boxEnd - boxStart)/2 + boxStart;
                int viewCenter = (viewEnd - viewStart)/2 + viewStart;
                // Example: box 0..1000 and view 200..400 give centres 500 and 300, so dt is 200
                // plus offset.
                return boxCenter - viewCenter + offset;
            }
            return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + offset;
        }

        @Override
        public int calculateTimeForDeceleration(int dx) {
            // Zero or the reset value -1 keeps the library's deceleration time.
            if(duration > 0) {
                return duration;
            }
            return super.calculateTimeForDeceleration(dx);
        }

        @Override
        public int getHorizontalSnapPreference() {
            return toCenter ? SNAP_TO_CENTER : SNAP_TO_START;
        }

        @Override
        public int getVerticalSnapPreference() {
            return toCenter ? SNAP_TO_CENTER : SNAP_TO_START;
        }
    }
}
