// React-Native UI manager's performance recorder (outside code, shrunk name): keeps the view-tree
// shape metric of the shadow tree. No JS runtime lays out a shadow tree here, so none is recorded.
package com.facebook.react.uimanager;

import androidx.annotation.Nullable;

import app.perf.metrics.UiHierarchyMetric;

public final class b_2 {

    /** The view-tree shape metric; null while no tree has been laid out. */
    @Nullable
    public UiHierarchyMetric k() {
        return null;
    }
}
