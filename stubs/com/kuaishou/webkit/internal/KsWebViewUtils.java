// Stand-in for the WebView core's loader state: records install exceptions and reports that no core version is installed.
package com.kuaishou.webkit.internal;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

public final class KsWebViewUtils {

    private static final StringBuilder sExceptions = new StringBuilder();
    private static volatile String sLoaderStep = "none";
    private static volatile String sLoadError = "core not available";
    private static volatile Context sApplicationContext;

    private KsWebViewUtils() {
    }

    public static synchronized void addException(String message) {
        if (sExceptions.length() > 0) {
            sExceptions.append(';');
        }
        sExceptions.append(message);
    }

    public static synchronized String getException() {
        return sExceptions.toString();
    }

    public static String getLoaderStep() {
        return sLoaderStep;
    }

    public static String getLoadError() {
        return sLoadError;
    }

    /** The installed core's version; empty because none is installed. */
    public static String getInstalledVersion() {
        return "";
    }

    public static boolean is64Bit() {
        return Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0
                && Process.is64Bit();
    }

    public static void setApplicationContext(Context context) {
        sApplicationContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        if (sApplicationContext == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    sApplicationContext = (Application) app;
                }
            } catch (ReflectiveOperationException ignored) {
                // No application yet.
            }
        }
        return sApplicationContext;
    }

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        return "";
    }
}
