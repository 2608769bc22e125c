package com.kuaishou.base_rn.bridges.kid;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/** Makes the KID alert containers of JS ("KIDAlertView"): a frame holding the alert's React content. */
public class KIDAlertViewManager extends ViewGroupManager<FrameLayout> {

    public static final String REACT_CLASS = "KIDAlertView";

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}
