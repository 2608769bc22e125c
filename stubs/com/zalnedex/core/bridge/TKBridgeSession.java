// Stand-in for the dynamic-UI engine's bridge session: one page's script session; no script runs here, it keeps the page's context, trace directory and lifecycle.
package com.zalnedex.core.bridge;

import androidx.annotation.NonNull;

/** The script session of one dynamic-UI page. */
public class TKBridgeSession {
    @NonNull
    private final TKJSContext jsContext;
    @NonNull
    private final String tracePath;
    private volatile boolean destroyed;

    public TKBridgeSession(@NonNull TKJSContext jsContext, @NonNull String tracePath) {
        this.jsContext = jsContext;
        this.tracePath = tracePath;
    }

    @NonNull
    public TKJSContext getJSContext() {
        return jsContext;
    }

    /** The directory the session's JS trace files are written to. */
    @NonNull
    public String getTracePath() {
        return tracePath;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
