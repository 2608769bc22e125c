// Stand-in for the WebView kernel SDK: no kernel is bundled or installed here, so pages use the system WebView and installs report failure.
package com.kuaishou.webkit.extension;
import android.content.Context;

import androidx.annotation.Nullable;

public final class KwSdk {

    /** Told how loading the kernel went. */
    public interface CoreInitCallback {
        void onPreLoadCore(@Nullable KsCoreInitSettings settings);

        void onCoreLoadFinished(boolean success);

        void onCoreLoadFailed(@Nullable String reason, @Nullable String detail);
    }

    /** Told how installing a kernel went. */
    public interface InstallCallback {
        void onFinish(boolean success, boolean alreadyExists);

        void onFinishWithError(boolean success, boolean alreadyExists, @Nullable String error);
    }

    private static boolean sDebuggingMode;
    @Nullable private static KsCoreListener sCoreListener;

    private KwSdk() {
    }

    public static void setDebuggingMode(boolean debugging) {
        sDebuggingMode = debugging;
    }

    public static void setCoreListener(@Nullable KsCoreListener listener) {
        sCoreListener = listener;
    }

    /** Lets the app choose its settings, then reports that no kernel could be loaded. */
    public static void init(Context context, @Nullable CoreInitCallback callback) {
        if (callback == null) {
            return;
        }
        KsCoreInitSettings settings = new KsCoreInitSettings();
        callback.onPreLoadCore(settings);
        callback.onCoreLoadFailed("kernel not available", "no WebView kernel is installed");
    }

    public static void preload() {
    }

    /** Pages always run in the system WebView here. */
    public static boolean useKsWebView() {
        return false;
    }

    @Nullable
    public static String getCoreVersionName() {
        return null;
    }

    @Nullable
    public static String getVersionName() {
        return null;
    }

    @Nullable
    public static String getInstalledVersion() {
        return null;
    }

    @Nullable
    public static String getVersionFromDir(String dir) {
        return null;
    }

    public static void clearOldVersion() {
    }

    /** Installing a kernel is not supported here. */
    public static void install(String kernelDir, @Nullable InstallCallback callback) {
        if (callback != null) {
            callback.onFinishWithError(false, false, "kernel install not available");
        }
    }
}
