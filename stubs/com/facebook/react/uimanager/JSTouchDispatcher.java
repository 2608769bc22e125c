// Stand-in for React Native's JS touch dispatcher (RN engine): follows the touch gestures of one
// root view and sends them to JS as touch events. No JS runtime runs here, so the events go to the
// root's event dispatcher, which has no JS listener; the gesture state is kept as the engine does.
package com.facebook.react.uimanager;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.facebook.react.uimanager.events.EventDispatcher;

public class JSTouchDispatcher {

    private final ViewGroup rootViewGroup;
    /** Time of the down event of the gesture in progress; -1 when none is. */
    private long gestureStartTime = -1;
    /** Set when a child took the gesture over natively, until the gesture ends. */
    private boolean childIsHandlingNativeGesture;

    public JSTouchDispatcher(ViewGroup rootViewGroup) {
        this.rootViewGroup = rootViewGroup;
    }

    /** Follows one touch event of the root (handleTouchEvent); multiRoot: several roots share one dispatcher. */
    public void e(MotionEvent ev, EventDispatcher eventDispatcher, boolean multiRoot) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            gestureStartTime = ev.getEventTime();
            childIsHandlingNativeGesture = false;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            gestureStartTime = -1;
            childIsHandlingNativeGesture = false;
        }
    }

    /** A child started a native gesture: the JS gesture is cancelled (onChildStartedNativeGesture). */
    public void f(MotionEvent ev, EventDispatcher eventDispatcher) {
        if (childIsHandlingNativeGesture) {
            return;
        }
        childIsHandlingNativeGesture = true;
        gestureStartTime = -1;
    }
}
