package com.kuaishou.webkit.extension;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/** Told about events of the WebView kernel, each a type and its parameters. */
public abstract class KsCoreListener {
    public abstract void onEvent(@Nullable String type, @Nullable JSONObject params);

    /** A log line of the kernel; ignored unless a listener keeps it. */
    public void onLogging(int level, @Nullable String tag, @Nullable String message) {
    }
}
