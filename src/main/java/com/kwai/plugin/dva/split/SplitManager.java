// Stand-in for the Dva split-install manager: records the application; no split is downloaded or installed here.
package com.kwai.plugin.dva.split;

import android.content.Context;

import androidx.annotation.Nullable;

public final class SplitManager {
    /** The manager (compiled short name). */
    public static final SplitManager a = new SplitManager();

    @Nullable
    private volatile Context context;

    private SplitManager() {
    }

    /** Sets the manager up with the application. */
    public void j(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Nullable
    public Context getContext() {
        return context;
    }
}
