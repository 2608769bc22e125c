// Stand-in for React Native's scroll FPS listener (RN engine): told when a scroll view starts and
// stops scrolling, to measure the frame rate of that scroll.
package com.facebook.react.views.scroll;

public interface FpsListener {
    /** Whether frames of scrolls tagged [tag] are measured. */
    boolean isEnabled();

    void enable(String tag);

    void disable(String tag);
}
