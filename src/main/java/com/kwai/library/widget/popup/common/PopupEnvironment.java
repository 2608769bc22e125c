package com.kwai.library.widget.popup.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.toast.ToastUtil;

/**
 * Process-wide state of the popup framework: the application, the activity in front (toasts are
 * added to its window) and its {@link PopupConfig}.
 */
public final class PopupEnvironment {
    private static volatile Application sApplication;
    private static volatile Activity sResumed;
    private static volatile PopupConfig sConfig = new PopupConfig();

    private PopupEnvironment() {
    }

    /** Set once at start-up; toasts and popups can be shown after this. */
    public static void init(@NonNull Application application, @Nullable Builder builder) {
        sApplication = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(@NonNull Activity a, @Nullable Bundle b) { }
            @Override public void onActivityStarted(@NonNull Activity a) { }
            @Override public void onActivityResumed(@NonNull Activity a) { sResumed = a; }
            @Override public void onActivityPaused(@NonNull Activity a) { }
            @Override public void onActivityStopped(@NonNull Activity a) { }
            @Override public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle b) { }
            @Override public void onActivityDestroyed(@NonNull Activity a) { if (sResumed == a) sResumed = null; }
        });
        if (builder != null && builder.mConfig != null) {
            sConfig = builder.mConfig;
        }
        ToastUtil.init(application);
    }

    public static boolean isReady() {
        return sApplication != null;
    }

    /** The activity in front, whose window a toast joins; the application while none is. */
    @Nullable
    public static Context getAppContext() {
        Activity resumed = sResumed;
        return resumed != null ? resumed : sApplication;
    }

    @NonNull
    public static PopupConfig getConfig() {
        return sConfig;
    }

    /** What {@link #init} is given. */
    public static class Builder {
        PopupConfig mConfig;

        public Builder setConfig(PopupConfig config) {
            mConfig = config;
            return this;
        }
    }
}
