package com.kuaishou.webkit.extension;

import androidx.annotation.Nullable;

/** Choices an app makes before the WebView kernel loads. */
public class KsCoreInitSettings {
    private boolean useSystemWebView;
    private boolean hiddenApiUnsealDisabled;
    private int mediaPlayerMode;
    private int mediaPlayerFlags;
    @Nullable private Object mediaPlayerFactory;

    /** Whether to use the system WebView instead of the kernel. */
    public void useSystemWebView(boolean use) {
        useSystemWebView = use;
    }

    public boolean isUseSystemWebView() {
        return useSystemWebView;
    }

    /** Lets the app render page videos with its own players, made by [factory]. */
    public void setKsMediaPlayerModeAndFactory(int mode, @Nullable Object factory, int flags) {
        mediaPlayerMode = mode;
        mediaPlayerFactory = factory;
        mediaPlayerFlags = flags;
    }

    public void disableHiddenApiUnseal() {
        hiddenApiUnsealDisabled = true;
    }
}
