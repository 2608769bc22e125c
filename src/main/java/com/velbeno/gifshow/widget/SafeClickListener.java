package com.velbeno.gifshow.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores repeated clicks: a click within {@link #MIN_CLICK_INTERVAL_MS} of
 * the last handled one is dropped, so a double tap opens a page or sends a request only once.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_INTERVAL_MS = 500L;

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        doClick(v);
    }

    /** Handles a click that passed the repeat check. */
    public abstract void doClick(View v);
}
