// Stand-in for the custom WebView engine's settings: the engine is not present, so its extra (misc) options are reported as unsupported.
package com.kuaishou.webkit;

import android.content.Context;

import androidx.annotation.Nullable;

public abstract class WebSettings {

    /** The system WebView's default user agent, which the engine would otherwise extend. */
    public static String getDefaultUserAgent(Context context) {
        return android.webkit.WebSettings.getDefaultUserAgent(context);
    }

    /** Sets an engine-specific switch; returns whether the engine accepted it. */
    public boolean setMiscBoolean(int option, boolean value) {
        return false;
    }

    /** Sets an engine-specific number; returns whether the engine accepted it. */
    public boolean setMiscInt(int option, int value) {
        return false;
    }

    /** Reads an engine-specific value; null when the engine doesn't know it. */
    @Nullable
    public Object getMiscObject(int option) {
        return null;
    }
}
