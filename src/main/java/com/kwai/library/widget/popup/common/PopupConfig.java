package com.kwai.library.widget.popup.common;

/** Settings of the popup framework: how long toasts stay and whether popups queue per activity. */
public class PopupConfig {
    public static final long DEFAULT_TOAST_DURATION_MS = 2000L;

    private long mToastDurationMs = DEFAULT_TOAST_DURATION_MS;
    private boolean mQueuePerActivity = true;
}
