// Stand-in for the dynamic-UI engine's JavaScript context bridge: no script engine is available here, so a created bridge runs nothing.
package com.zalnedex.core.bridge;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * One JavaScript context, optionally bound to a container view. Without an engine it only keeps
 * what it was created with and its lifecycle state.
 */
public class b_2 {
    public final Context context;
    public final boolean useJavaScriptCore;
    @Nullable public final Object callback;
    @Nullable public final ViewGroup containerView;
    @Nullable public final Object runtime;
    @Nullable public final String tag;
    private volatile boolean created;
    private volatile boolean destroyed;

    public b_2(Context context, boolean useJavaScriptCore, @Nullable Object callback,
            @Nullable ViewGroup containerView, @Nullable Object runtime, @Nullable String tag) {
        this.context = context;
        this.useJavaScriptCore = useJavaScriptCore;
        this.callback = callback;
        this.containerView = containerView;
        this.runtime = runtime;
        this.tag = tag;
    }

    public b_2(Context context, boolean useJavaScriptCore, @Nullable Object callback,
            @Nullable Object runtime, @Nullable String tag) {
        this(context, useJavaScriptCore, callback, null, runtime, tag);
    }

    public void onCreate() {
        created = true;
    }

    public void onDestroy() {
        destroyed = true;
    }

    public boolean isCreated() {
        return created && !destroyed;
    }

    /** Whether scripts can run: never, as no engine is present. */
    public boolean isAvailable() {
        return false;
    }

    @Nullable
    public String getTag() {
        return tag;
    }
}
