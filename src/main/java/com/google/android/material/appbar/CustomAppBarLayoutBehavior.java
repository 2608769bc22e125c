package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import config.BehaviorConfig;

/**
 * App bar behavior that can be reset: resetTopAndBottomOffset() puts the app bar back to its fully expanded offset, as
 * when the page scrolls all content back to the top.
 */
public class CustomAppBarLayoutBehavior extends AppBarLayout.Behavior {

    /** How far the header may still move up before the part below it sticks (px); see setScrollRange/getScrollRange. */
    private int scrollRange;
    /** Distance kept fixed above the sticking part (px); see setExtraFixedSize. */
    private int extraFixedSize;

    public CustomAppBarLayoutBehavior() {
        super();
    }

    public CustomAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** For behaviors built in code; the subclass reads the settings it needs from the config. */
    public CustomAppBarLayoutBehavior(BehaviorConfig config) {
        super();
    }

    /** Resets the scroll offset of the app bar. */
    public void resetTopAndBottomOffset() {
        setTopAndBottomOffset(0);
    }

    /** The scroll range set by setScrollRange(int). */
    public int getScrollRange() {
        return scrollRange;
    }

    public void setScrollRange(int scrollRange) {
        this.scrollRange = scrollRange;
    }

    public void setExtraFixedSize(int extraFixedSize) {
        this.extraFixedSize = extraFixedSize;
    }

    public int getExtraFixedSize() {
        return extraFixedSize;
    }

    /**
     * Header offset change with the nested scroll type (-1 when not from a nested scroll); by
     * default the stock app bar handling.
     */
    public int W(CoordinatorLayout parent, AppBarLayout header, int newOffset, int minOffset, int maxOffset, int type) {
        return super.setHeaderTopBottomOffset(parent, header, newOffset, minOffset, maxOffset);
    }

    /**
     * Maps a raw offset onto the offset the child under it shows when that child scrolls with an
     * interpolator; other offsets come back unchanged.
     */
    public int A(AppBarLayout appBar, int offset) {
        int absOffset = Math.abs(offset);
        for (int i = 0, count = appBar.getChildCount(); i < count; i++) {
            View child = appBar.getChildAt(i);
            if (absOffset < child.getTop() || absOffset > child.getBottom()) {
                continue;
            }
            AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) child.getLayoutParams();
            Interpolator interpolator = lp.getScrollInterpolator();
            if (interpolator == null) {
                break;
            }
            int flags = lp.getScrollFlags();
            int scrollableHeight = 0;
            if ((flags & AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL) != 0) {
                scrollableHeight = child.getHeight() + lp.topMargin + lp.bottomMargin;
                if ((flags & AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED) != 0) {
                    scrollableHeight -= ViewCompat.getMinimumHeight(child);
                }
            }
            if (ViewCompat.getFitsSystemWindows(child)) {
                scrollableHeight -= appBar.getTopInset();
            }
            if (scrollableHeight > 0) {
                int offsetInChild = absOffset - child.getTop();
                int interpolated = Math.round(scrollableHeight
                        * interpolator.getInterpolation(offsetInChild / (float) scrollableHeight));
                return Integer.signum(offset) * (child.getTop() + interpolated);
            }
            break;
        }
        return offset;
    }

    /**
     * Lifts the app bar once the child under the offset has collapsed to its minimum height
     * (direction: -1 moving up, 1 moving down); forceJump skips the state animation.
     */
    public void O(CoordinatorLayout coordinator, AppBarLayout appBar, int offset, int direction, boolean forceJump) {
        int absOffset = Math.abs(offset);
        View child = null;
        for (int i = 0, count = appBar.getChildCount(); i < count; i++) {
            View c = appBar.getChildAt(i);
            if (absOffset >= c.getTop() && absOffset <= c.getBottom()) {
                child = c;
                break;
            }
        }
        if (child == null) {
            return;
        }
        int flags = ((AppBarLayout.LayoutParams) child.getLayoutParams()).getScrollFlags();
        boolean lifted = false;
        if ((flags & AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL) != 0) {
            int collapsedAt = child.getBottom() - ViewCompat.getMinimumHeight(child) - appBar.getTopInset();
            boolean entering = direction > 0 && (flags & (AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED)) != 0;
            if (entering || (flags & AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED) != 0) {
                lifted = -offset >= collapsedAt;
            }
        }
        if (appBar.setLiftedState(lifted) && forceJump) {
            appBar.jumpDrawablesToCurrentState();
        }
    }
}
