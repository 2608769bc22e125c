// Stand-in for React-Native's bridge idle/busy debug listener interface; the stand-in bridge runs no JS, so it reports no transitions.
package com.facebook.react.bridge;

public interface NotThreadSafeBridgeIdleDebugListener {
    /** The bridge has no more JS work queued. */
    void onTransitionToBridgeIdle();

    /** The bridge has JS work queued. */
    void onTransitionToBridgeBusy();

    void onBridgeDestroyed();
}
