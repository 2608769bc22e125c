// Scroll callback of the dynamic-UI scroll views (outside code): drag, momentum, position and edge events in pixels.
package com.zalnedex.component.common;

/** Scroll events of a scroll view; every hook is optional. */
public interface ITKScrollListener {
    default void onScrollBeginDrag(int scrollX, int scrollY, int contentWidth, int contentHeight) {
    }

    default void onScrollEndDrag(int scrollX, int scrollY, int contentWidth, int contentHeight) {
    }

    default void onMomentumScrollBegin(int scrollX, int scrollY, int offsetX, int offsetY) {
    }

    default void onMomentumScrollEnd(int scrollX, int scrollY, int offsetX, int offsetY) {
    }

    default void onScrollStateChanged(int state) {
    }

    default void onScroll(int scrollX, int scrollY) {
    }

    default void onReachStart(int scrollX, int scrollY, int contentWidth, int contentHeight) {
    }

    default void onReachEnd(int scrollX, int scrollY, int contentWidth, int contentHeight) {
    }
}
