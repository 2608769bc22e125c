// Stand-in for the React-Native native view registry: maps React tags to the Android views created for them.
package com.facebook.react.uimanager;

import android.util.SparseArray;
import android.view.View;

public class NativeViewHierarchyManager {

    private final SparseArray<View> mTagsToViews = new SparseArray<>();

    public synchronized void addView(int tag, View view) {
        mTagsToViews.put(tag, view);
    }

    public synchronized View resolveView(int tag) {
        View view = mTagsToViews.get(tag);
        if (view == null) {
            throw new IllegalViewOperationException("Trying to resolve view with tag " + tag + " which doesn't exist");
        }
        return view;
    }

    /**
     * Lays out the view of {@code tag} at (x, y) with the given size, as updateLayout does (its
     * short name): measured exactly, then laid out in its parent's coordinates.
     */
    public synchronized void l(int parentTag, int tag, int x, int y, int width, int height) {
        View view = resolveView(tag);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(x, y, x + width, y + height);
    }
}
