// Stand-in for the React-Native application-level context handed to native modules.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() == null ? context : context.getApplicationContext());
    }

    /** The scroll FPS listener of the app, if it set one; none by default. */
    @androidx.annotation.Nullable
    private com.facebook.react.views.scroll.FpsListener mFpsListener;

    @androidx.annotation.Nullable
    public com.facebook.react.views.scroll.FpsListener getFpsListener() {
        return mFpsListener;
    }
}
