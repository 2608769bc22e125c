// Stand-in for React Native's RootView interface (RN engine): a view that roots a React view tree
// and hears when a child starts a native gesture or an error escapes the tree.
package com.facebook.react.uimanager;

import android.view.MotionEvent;

public interface RootView {

    /** A child started a native gesture (scroll, drag): JS touch handling of it ends here. */
    void onChildStartedNativeGesture(MotionEvent ev);

    /** An error escaped the React view tree below this root. */
    void handleException(Throwable t);
}
