/*
 * Backs JS's "RCTScrollView" with KrnScrollView, so JS vertical scroll views accept scroll
 * listeners. Each call to createViewInstance makes a fresh view on the themed context.
 */
package com.kuaishou.base_rn.bridges.scrollview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.views.scroll.FpsListener;

/** Makes the vertical scroll views of JS ("RCTScrollView") as KrnScrollView. */
public class KrnScrollViewManager extends ViewGroupManager<KrnScrollView> {

    /**
     * The name JS uses for its vertical scroll view. getName returns it, so the two must stay
     * equal.
     */
    public static final String REACT_CLASS = "RCTScrollView";

    @Nullable
    private final FpsListener fpsListener;

    public KrnScrollViewManager(@Nullable FpsListener fpsListener) {
        this.fpsListener = fpsListener;
    }

    @Nullable
    public FpsListener getFpsListener() {
        return fpsListener;
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public KrnScrollView createViewInstance(ThemedReactContext reactContext) {
        return new KrnScrollView(reactContext);
    }
}
