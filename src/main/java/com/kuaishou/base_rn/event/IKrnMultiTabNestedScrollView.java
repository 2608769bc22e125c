/*
 * Contract that lets a multi-tab container work with a scroll view nested inside it through plain
 * View references; implementations report that view through a callback, then observe or drive its
 * scrolling.
 */
package com.kuaishou.base_rn.event;

import android.view.View;

public interface IKrnMultiTabNestedScrollView {
    void setScrollEndListener(View scrollView, OnScrollEndListener onScrollChangeListener);

    interface OnScrollChangeListener {
        void onScrollChange(View scrollView, int l, int t, int oldl, int oldt);
    }
    void dispatchScrollChange(View scrollView, int l, int t);
    interface OnScrollEndListener {
        void onScrollEnd(View scrollView);
    }

    interface OnNestedScrollViewFound {
        void onFound(View nestedScrollView);
    }

    /** Reports the nested scroll view found at or under root (none: no call). */
    void findNestedScrollView(View root, OnNestedScrollViewFound callback);

    void scrollViewTo(View scrollView, int x, int y);
}
