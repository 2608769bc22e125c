// Stand-in for React Native's shadow node (the layout-side twin of a native view): no Yoga layout
// runs here; a node keeps its children, its context and the style size set on it.
package com.facebook.react.uimanager;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ReactShadowNodeImpl {

    private final List<ReactShadowNodeImpl> mChildren = new ArrayList<>();
    @Nullable
    private ReactShadowNodeImpl mParent;
    @Nullable
    private ThemedReactContext mThemedContext;
    private int mReactTag;
    private float mStyleWidth = Float.NaN;
    private float mStyleHeight = Float.NaN;

    public void addChildAt(ReactShadowNodeImpl child, int i) {
        if (child.mParent != null) {
            throw new IllegalViewOperationException("Tried to add child that already has a parent! Remove it from its parent first.");
        }
        mChildren.add(i, child);
        child.mParent = this;
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public ReactShadowNodeImpl getChildAt(int i) {
        return mChildren.get(i);
    }

    @Nullable
    public ReactShadowNodeImpl getParent() {
        return mParent;
    }

    public void setThemedContext(ThemedReactContext themedContext) {
        mThemedContext = themedContext;
    }

    public ThemedReactContext getThemedContext() {
        return mThemedContext;
    }

    public void setReactTag(int reactTag) {
        mReactTag = reactTag;
    }

    public int getReactTag() {
        return mReactTag;
    }

    public void setStyleWidth(float widthPx) {
        mStyleWidth = widthPx;
    }

    public void setStyleHeight(float heightPx) {
        mStyleHeight = heightPx;
    }
}
