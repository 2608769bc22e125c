package com.kwai.library.widget.popup.common;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.library.widget.popup.toast.ToastUtil;

/** Process-wide state of the popup framework: the application and its {@link PopupConfig}. */
public final class PopupEnvironment {
    private static volatile Application sApplication;
    private static volatile PopupConfig sConfig = new PopupConfig();

    private PopupEnvironment() {
    }

    /** Set once at start-up; toasts and popups can be shown after this. */
    public static void init(@NonNull Application application, @Nullable Builder builder) {
        sApplication = application;
        if (builder != null && builder.mConfig != null) {
            sConfig = builder.mConfig;
        }
        ToastUtil.init(application);
    }

    public static boolean isReady() {
        return sApplication != null;
    }

    @Nullable
    public static Context getAppContext() {
        return sApplication;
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
