// Stand-in for the React-Native view context: the React context a view manager creates views with.
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

public class ThemedReactContext extends ReactContext {

    private final ReactApplicationContext mReactApplicationContext;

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

    /** Short name of {@link #getReactApplicationContext()}. */
    public ReactApplicationContext b() {
        return mReactApplicationContext;
    }
}
