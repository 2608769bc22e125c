// Stand-in for React-Native's view-hierarchy update debug listener interface; no JS batch updates the views here.
package com.facebook.react.uimanager.debug;

public interface NotThreadSafeViewHierarchyUpdateDebugListener {
    /** A batch of view updates from JS was queued for the UI thread. */
    void onViewHierarchyUpdateEnqueued();

    /** A queued batch of view updates was applied on the UI thread. */
    void onViewHierarchyUpdateFinished();
}
