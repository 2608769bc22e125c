// Stand-in for React Native's view-group manager: a view manager whose views hold child views.
package com.facebook.react.uimanager;

import android.view.View;
import android.view.ViewGroup;

/**
 * No shadow node is made here; React Native's creates a LayoutShadowNode.
 */
public abstract class ViewGroupManager<T extends ViewGroup> extends ViewManager<T, Object> {

    public void addView(T parent, View child, int index) {
        parent.addView(child, index);
    }

    public int getChildCount(T parent) {
        return parent.getChildCount();
    }

    public View getChildAt(T parent, int index) {
        return parent.getChildAt(index);
    }

    public void removeViewAt(T parent, int index) {
        parent.removeViewAt(index);
    }

    public void removeAllViews(T parent) {
        parent.removeAllViews();
    }

    public boolean needsCustomLayoutForChildren() {
        return false;
    }
}
