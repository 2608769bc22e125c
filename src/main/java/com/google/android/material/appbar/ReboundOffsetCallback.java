package com.google.android.material.appbar;

/**
 * Hears the header stretch of a multi-tab app bar: mode 1 for a direct apply, 2 for a rebound
 * animation frame, with the stretch as a fraction of the maximum and in px.
 */
public interface ReboundOffsetCallback {
    void a(int mode, float progress, int offset);
}
