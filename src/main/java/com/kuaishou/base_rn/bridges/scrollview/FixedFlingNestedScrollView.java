package com.kuaishou.base_rn.bridges.scrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A nested scroll view that reports its own scrolling to one listener and, separately, tells a
 * second listener when it passed scroll on to its parent (so views inside can recheck what is
 * visible although this view's own position did not change).
 */
public class FixedFlingNestedScrollView extends NestedScrollView {

    public interface OnScrollChangeListener {
        void onScrollChange(FixedFlingNestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public interface OnDispatchParentScrollListener {
        void onDispatchParentScroll();
    }

    private OnScrollChangeListener fixedScrollListener;
    private OnDispatchParentScrollListener dispatchParentScrollListener;

    public FixedFlingNestedScrollView(Context context) {
        super(context);
    }

    public FixedFlingNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        fixedScrollListener = listener;
    }

    public void setOnDispatchParentScrollListener(OnDispatchParentScrollListener listener) {
        dispatchParentScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (fixedScrollListener != null) {
            fixedScrollListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    @Override
    public void onNestedScroll(android.view.View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, int[] consumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        if (dispatchParentScrollListener != null && (dyUnconsumed != 0 || dxUnconsumed != 0)) {
            dispatchParentScrollListener.onDispatchParentScroll();
        }
    }
}
