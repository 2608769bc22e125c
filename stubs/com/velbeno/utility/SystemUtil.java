// Stand-in for the shared system helper library: process, build, device and package queries.
package com.velbeno.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Locale;

public final class SystemUtil {
    private static String sProcessName;

    private SystemUtil() {
    }

    // build flags

    @SuppressLint("PrivateApi")
    private static boolean debuggable() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app instanceof Application) {
                return (((Application) app).getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        } catch (ReflectiveOperationException ignored) {
            // no application
        }
        return false;
    }

    public static boolean isDebugBuild() {
        return debuggable();
    }

    public static boolean isDebugMode() {
        return debuggable();
    }

    public static boolean isDebug() {
        return debuggable();
    }

    public static boolean isDevelop() {
        return debuggable();
    }

    public static boolean isInternalBuild() {
        return debuggable();
    }

    public static boolean isTestMode() {
        return false;
    }

    /** Same as {@link #isDebugBuild()}. */
    public static boolean x() {
        return isDebugBuild();
    }

    /** Whether the debug console overrides remote config; never in this build. */
    public static boolean D() {
        return false;
    }

    public static boolean isApiLevelAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    public static boolean isLocaleSupported(@Nullable Locale locale) {
        if (locale == null) {
            return false;
        }
        for (Locale available : Locale.getAvailableLocales()) {
            if (available.getLanguage().equals(locale.getLanguage())) {
                return true;
            }
        }
        return false;
    }

    // threads and processes

    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** True when the caller is not on the main thread. */
    public static boolean C() {
        return !isInMainThread();
    }

    public static String getProcessName(@Nullable Context context) {
        if (sProcessName != null) {
            return sProcessName;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            sProcessName = Application.getProcessName();
        }
        if (sProcessName == null && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
            if (infos != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == pid) {
                        sProcessName = info.processName;
                        break;
                    }
                }
            }
            if (sProcessName == null) {
                return context.getPackageName();
            }
        }
        return sProcessName;
    }

    /** Same as {@link #getProcessName(Context)}. */
    public static String l(@Nullable Context context) {
        return getProcessName(context);
    }

    public static boolean isInMainProcess(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        String name = getProcessName(context);
        return name == null || name.equals(context.getPackageName());
    }

    public static boolean isMainProcess(@Nullable Context context) {
        return isInMainProcess(context);
    }

    /** Same as {@link #isInMainProcess(Context)}. */
    public static boolean A(@Nullable Context context) {
        return isInMainProcess(context);
    }

    /** Same as {@link #isInMainProcess(Context)}. */
    public static boolean z(@Nullable Context context) {
        return isInMainProcess(context);
    }

    public static boolean isAppForeground(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
        if (infos == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (info.pid == pid) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isScreenOn(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    /** The memory still available to the system, in bytes. */
    public static long n(@Nullable Context context) {
        if (context == null) {
            return Runtime.getRuntime().freeMemory();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return Runtime.getRuntime().freeMemory();
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }

    /** True when the active network is a mobile (not wifi) one. */
    @SuppressWarnings("deprecation")
    public static boolean w(@Nullable Activity activity) {
        if (activity == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    // packages

    public static boolean isAppInstalled(@Nullable Context context, @Nullable String packageName) {
        return getVersionName(context, packageName) != null;
    }

    /** Same as {@link #isAppInstalled(Context, String)}. */
    public static boolean B(@Nullable Context context, @Nullable String packageName) {
        return isAppInstalled(context, packageName);
    }

    /** The version name of an installed package, null when it is not installed. */
    public static String t(@Nullable Context context, @Nullable String packageName) {
        return getVersionName(context, packageName);
    }

    @Nullable
    private static String getVersionName(@Nullable Context context, @Nullable String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    // device ids: not read in this build (privacy); callers get their default or empty

    public static String getImei(@Nullable Context context) {
        return "";
    }

    /** Same as {@link #getImei(Context)}. */
    public static String h(@Nullable Context context) {
        return getImei(context);
    }

    public static String getMacAddress(@Nullable Context context, boolean canRead) {
        return "";
    }

    /** Same as {@link #getMacAddress(Context, boolean)}. */
    public static String k(@Nullable Context context, boolean canRead) {
        return getMacAddress(context, canRead);
    }

    public static String getAndroidId(@Nullable Context context, String fallback) {
        if (context == null) {
            return fallback;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null || id.isEmpty() ? fallback : id;
    }

    /** Same as {@link #getAndroidId(Context, String)}. */
    public static String c(@Nullable Context context, String fallback) {
        return getAndroidId(context, fallback);
    }
}
