package com.kwai.library.widget.popup.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.toast.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * Process-wide state of the popup framework: the application, its {@link PopupConfig} and the
 * activity on top, which toasts and popups show in.
 */
public final class PopupEnvironment {
    private static volatile Application sApplication;
    private static volatile WeakReference<Activity> sTopActivity = new WeakReference<>(null);
    private static volatile PopupConfig sConfig = new PopupConfig();

    private PopupEnvironment() {
    }

    /** Set once at start-up; toasts and popups can be shown after this. */
    public static void init(@NonNull Application application, @Nullable Builder builder) {
        if (sApplication != application) {
            application.registerActivityLifecycleCallbacks(new TopActivityTracker());
        }
        sApplication = application;
        if (builder != null && builder.mConfig != null) {
            sConfig = builder.mConfig;
        }
        ToastUtil.init(application);
    }

    public static boolean isReady() {
        return sApplication != null;
    }

    /** The context popups show in: the activity on top while there is one, else the application. */
    @Nullable
    public static Context getAppContext() {
        Activity top = sTopActivity.get();
        return top != null && !top.isFinishing() ? top : sApplication;
    }

    /** Keeps the most recently resumed activity as the one on top. */
    private static final class TopActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            sTopActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            sTopActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            if (sTopActivity.get() == activity) {
                sTopActivity = new WeakReference<>(null);
            }
        }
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
