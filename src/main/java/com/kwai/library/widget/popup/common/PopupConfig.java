package com.kwai.library.widget.popup.common;

/** Settings of the popup framework: how long toasts stay and whether popups queue per activity. */
public class PopupConfig {
    public static final long DEFAULT_TOAST_DURATION_MS = 2000L;

    private long mToastDurationMs = DEFAULT_TOAST_DURATION_MS;
    private boolean mQueuePerActivity = true;

    public long getToastDurationMs() {
        return mToastDurationMs;
    }

    public PopupConfig setToastDurationMs(long toastDurationMs) {
        mToastDurationMs = toastDurationMs;
        return this;
    }

    public boolean isQueuePerActivity() {
        return mQueuePerActivity;
    }

    public PopupConfig setQueuePerActivity(boolean queuePerActivity) {
        mQueuePerActivity = queuePerActivity;
        return this;
    }
}
