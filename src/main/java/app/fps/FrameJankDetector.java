package app.fps;

import com.facebook.react.bridge.NotThreadSafeBridgeIdleDebugListener;
import com.facebook.react.uimanager.debug.NotThreadSafeViewHierarchyUpdateDebugListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the bridge's idle/busy transitions and the view-update batches that JS sends, with their
 * times (System.nanoTime, the Choreographer's time base), and tells FpsMonitor whether JS work
 * reached the screen within a frame. Called on the UI thread only.
 */
public class FrameJankDetector
        implements NotThreadSafeBridgeIdleDebugListener, NotThreadSafeViewHierarchyUpdateDebugListener {

    public final List<Long> transitionsToIdle = new ArrayList<>();
    public final List<Long> transitionsToBusy = new ArrayList<>();
    public final List<Long> updatesEnqueued = new ArrayList<>();
    public final List<Long> updatesFinished = new ArrayList<>();
    public boolean viewUpdatePending = false;

    @Override
    public void onTransitionToBridgeIdle() {
        transitionsToIdle.add(System.nanoTime());
    }

    @Override
    public void onTransitionToBridgeBusy() {
        transitionsToBusy.add(System.nanoTime());
    }

    @Override
    public void onBridgeDestroyed() {
        // Nothing more will come from this bridge.
    }

    @Override
    public void onViewHierarchyUpdateEnqueued() {
        updatesEnqueued.add(System.nanoTime());
        viewUpdatePending = true;
    }

    @Override
    public void onViewHierarchyUpdateFinished() {
        updatesFinished.add(System.nanoTime());
        viewUpdatePending = false;
    }

    /**
     * Whether JS updated the UI in the frame from startNanos to endNanos: an update batch finished
     * in it, or one was queued in it and the bridge was idle at its end with no batch left
     * pending. Events up to endNanos are then dropped, the last idle/busy transition kept.
     */
    public boolean hasJankBetween(long startNanos, long endNanos) {
        boolean hit;
        if (hasEventBetween(updatesFinished, startNanos, endNanos)) {
            hit = true;
        } else {
            hit = isIdleAt(endNanos) && !viewUpdatePending
                    && hasEventBetween(updatesEnqueued, startNanos, endNanos);
        }
        dropUpTo(updatesFinished, endNanos, false);
        dropUpTo(updatesEnqueued, endNanos, false);
        dropUpTo(transitionsToIdle, endNanos, true);
        dropUpTo(transitionsToBusy, endNanos, true);
        return hit;
    }

    /** The bridge is idle at a time when its last transition before it went to idle. */
    public boolean isIdleAt(long nanos) {
        long lastIdle = lastBefore(transitionsToIdle, nanos);
        long lastBusy = lastBefore(transitionsToBusy, nanos);
        if (lastIdle == -1 && lastBusy == -1) {
            // No transition yet: the bridge counts as idle.
            return true;
        }
        return lastIdle > lastBusy;
    }

    public static boolean hasEventBetween(List<Long> events, long startNanos, long endNanos) {
        for (long t : events) {
            if (t > startNanos && t <= endNanos) {
                return true;
            }
        }
        return false;
    }

    public static long lastBefore(List<Long> events, long nanos) {
        long last = -1;
        for (long t : events) {
            if (t <= nanos && t > last) {
                last = t;
            }
        }
        return last;
    }

    public static void dropUpTo(List<Long> events, long nanos, boolean keepLast) {
        long last = keepLast ? lastBefore(events, nanos) : -1;
        for (int i = events.size() - 1; i >= 0; i--) {
            long t = events.get(i);
            if (t <= nanos && t != last) {
                events.remove(i);
            }
        }
    }
}
