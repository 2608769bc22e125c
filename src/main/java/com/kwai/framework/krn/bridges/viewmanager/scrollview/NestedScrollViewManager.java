/*
 * A React Native view manager that JS reaches by the name NestedScrollView; each time JS mounts
 * one, createViewInstance builds a new ReactNestedScrollView on the themed context.
 */
package com.kwai.framework.krn.bridges.viewmanager.scrollview;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/** Makes the nested scroll views of JS ("NestedScrollView") as ReactNestedScrollView. */
public class NestedScrollViewManager extends ViewGroupManager<ReactNestedScrollView> {

    /**
     * Must match the component name JS uses.
     */
    public static final String REACT_CLASS = "NestedScrollView";

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public ReactNestedScrollView createViewInstance(ThemedReactContext reactContext) {
        return new ReactNestedScrollView(reactContext);
    }
}
