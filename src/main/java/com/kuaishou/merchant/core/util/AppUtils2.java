/*
 * Static helpers that ask the Android package and activity managers about the running app: whether
 * a market app can open this app's store page, whether a package is installed, and which process
 * the code runs in, plus a helper that locks an activity to portrait. Each method first asks
 * PatchProxy, and a patched result replaces the body. The process checks chain together:
 * isMainProcess and isProcessWithSuffixRunning read the application's declared process name with
 * getProcessName and pass it, with the current pid, to isProcessRunning.
 */
package com.kuaishou.merchant.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;
import java.util.regex.Pattern;

public class AppUtils2 {
    public static final String ANDROID_PREFIX = "ANDROID_";

    public static final String ANDROID_ID_KEY = "android_id";

    public static String processName;

    /**
     * Matches only a whole string of exactly 16 hexadecimal digits in either case, so
     * "0123abcdEF456789" matches but a 15- or 17-character string does not.
     */
    public static final Pattern HEX_16_PATTERN = Pattern.compile("^[0-9a-fA-F]{16}$");

    public static final String[] ENCODED_VALUES = {
            "GBTDSMZYMM2GMMBZHE2WCOBTMM4WEZRTGFTDAYZWGQZTEMRVHA4Q====",
            "GRRDIYRYGQYTOMZQMZQTCMJYG5SDKNDBMUZGCNJVGFQTAODEMI4Q===="
    };

    /**
     * Return whether Android Market is available.
     *
     * @return true if Google Play available, false else.
     */
    public static boolean isMarketAvailable() {
        // PatchProxyResult.class is the sentinel for "no patch"; any other object is taken as the
        // result and must be a Boolean.
        Object applyResult = PatchProxy.apply(null, null, AppUtils2.class, "1");

        if (applyResult != PatchProxyResult.class) {
            return ((Boolean) applyResult).booleanValue();
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" +
                App.Companion.requireInstance().getApplication().getPackageName()));
        return App.Companion.requireInstance().getApplication().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .size() > 0;
    }

    @SuppressLint("WrongConstant")
    public static boolean isPackageInstalled(@NonNull Context context, String packageName) {
        Object applyResult = PatchProxy.applyTwoRefs(context, packageName, null, AppUtils2.class, "3");

        if (applyResult != PatchProxyResult.class) {
            return ((Boolean) applyResult).booleanValue();
        }

        // Null or empty names return false before the package manager is asked; the lookup is the
        // only other way to get false.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            // Flags 0 asks only for the basic PackageInfo; an unknown package throws
            // NameNotFoundException, which is mapped to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    public static void setPortraitOrientation(Activity activity) {
        // For void methods the patch reports through the boolean: true means the patch ran in
        // place of the body.
        if (PatchProxy.applyVoidOneRefs(activity, null, AppUtils2.class, "9")) {
            return;
        }
        // On API level 26 exactly, the request is skipped and the activity keeps the orientation
        // it already had; every other level gets portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static String getProcessName(Context context) throws PackageManager.NameNotFoundException {
        Object applyResult = PatchProxy.applyOneRefs(context, null, AppUtils2.class, "6");

        if (applyResult != PatchProxyResult.class) {
            return (String) applyResult;
        }

        // Returns the process name declared in the ApplicationInfo, not the name of the calling
        // process; a package name the package manager does not know throws.
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).processName;
    }

    public static boolean isMainProcess(Context context) {
        Object applyResult = PatchProxy.applyOneRefs(context, null, AppUtils2.class, "7");

        if (applyResult != PatchProxyResult.class) {
            return (Boolean) applyResult;
        }

        try {
            // True only when the entry for the current pid in the running-process list has the
            // application's declared process name; a lookup failure is printed and gives false.
            return isProcessRunning(context, android.os.Process.myPid(), getProcessName(context));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isProcessRunning(Context context, int processId, String processName) {
        // Here the patch is consulted only when PatchProxy reports support for the class; the
        // other methods call apply directly.
        if (PatchProxy.isSupport(AppUtils2.class)) {
            Object applyResult = PatchProxy.applyThreeRefs(context, processId, processName, null, AppUtils2.class, "5");

            if (applyResult != PatchProxyResult.class) {
                return (Boolean) applyResult;
            }
        }

        // A null name can never match, so false is returned before ActivityManager is queried.
        if (processName == null) {
            return false;
        }

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = activityManager
                .getRunningAppProcesses();
        // A null list and a pid missing from the list both count as not running.
        if (appProcessInfoList == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
            // The first entry with this pid decides: its name must equal processName exactly, so a
            // matching pid under another name gives false.
            if (appProcessInfo.pid == processId) {
                return appProcessInfo.processName.equals(processName);
            }
        }
        return false;
    }

    public static boolean isProcessWithSuffixRunning(Context context,
                                                     String processSuffix) {
        Object applyResult = PatchProxy.applyTwoRefs(context, processSuffix, null, AppUtils2.class, "8");

        if (applyResult != PatchProxyResult.class) {
            return (boolean) applyResult;
        }

        try {
            // The suffix is appended as is: with a declared name of "com.example" and the suffix
            // ":push", this is true only if the current process is named "com.example:push".
            return isProcessRunning(context, android.os.Process.myPid(),
                    getProcessName(context) + processSuffix);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

}
