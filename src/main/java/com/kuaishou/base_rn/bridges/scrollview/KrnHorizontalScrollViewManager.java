/*
 * Registers the view type that JS requests as "AndroidHorizontalScrollView" and answers each
 * request with a new KrnHorizontalScrollView built on the themed context. The FPS listener passed
 * at construction is held here and returned by getFpsListener.
 */
package com.kuaishou.base_rn.bridges.scrollview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.views.scroll.FpsListener;

/** Makes the horizontal scroll views of JS ("AndroidHorizontalScrollView") as KrnHorizontalScrollView. */
public class KrnHorizontalScrollViewManager extends ViewGroupManager<KrnHorizontalScrollView> {

    /**
     * getName returns this string, so it has to equal the component name used on the JS side, or
     * JS cannot find the view type.
     */
    public static final String REACT_CLASS = "AndroidHorizontalScrollView";

    @Nullable
    private final FpsListener fpsListener;

    public KrnHorizontalScrollViewManager(@Nullable FpsListener fpsListener) {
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
    public KrnHorizontalScrollView createViewInstance(ThemedReactContext reactContext) {
        return new KrnHorizontalScrollView(reactContext);
    }
}
