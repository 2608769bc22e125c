// Stand-in for the React-Native view context: the React context a view manager creates views with.
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext implements context.BundleContext {

    private final ReactApplicationContext mReactApplicationContext;
    @androidx.annotation.Nullable
    private volatile bundle.BundleInfo mBundleInfo;

    public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
        super(base);
        mReactApplicationContext = reactApplicationContext;
        if (reactApplicationContext != null && reactApplicationContext.hasCatalystInstance()) {
            initializeWithInstance(reactApplicationContext.getCatalystInstance());
        }
    }

    public ReactApplicationContext getReactApplicationContext() {
        return mReactApplicationContext;
    }

    /** The bundle whose views this context makes; null before one is set. */
    @Override
    @androidx.annotation.Nullable
    public bundle.BundleInfo getBundleInfo() {
        return mBundleInfo;
    }

    public void setBundleInfo(@androidx.annotation.Nullable bundle.BundleInfo bundleInfo) {
        mBundleInfo = bundleInfo;
    }
}
