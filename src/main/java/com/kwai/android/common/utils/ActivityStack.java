package com.kwai.android.common.utils;

import android.app.Activity;

/** The app's activities from oldest to newest, and listeners told when it changes. */
public final class ActivityStack {
    private ActivityStack() {
    }

    public interface OnStackChangedListener {
        void onActivityCreated(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityDestroyed(Activity activity);
    }
}
