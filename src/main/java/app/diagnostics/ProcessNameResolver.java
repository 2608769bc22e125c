/*
 * Finds the current process's name by matching its pid against the running app processes reported
 * by ActivityManager, and caches the first match in a static field.
 */
package app.diagnostics;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public class ProcessNameResolver {
    public static String cachedName, cachedTag, cachedValue, cachedProcessName;

    public static String getProcessName(Context context) {
        // Only a non-empty result is cached, so a lookup that ended with an empty string is
        // retried on the next call.
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        try {
            int mypid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager == null) {
                return "";
            }
            List<ActivityManager.RunningAppProcessInfo> infos = mActivityManager.getRunningAppProcesses();
            // getRunningAppProcesses may return null. In that case, when no entry matches the pid,
            // or when an exception is caught, the method falls through to an empty string.
            if (infos != null) {
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == mypid) {
                        cachedProcessName = info.processName;
                        return cachedProcessName;
                    }
                }
            }
        } catch (Exception ew) {
            ew.printStackTrace();
        }
        return "";
    }
}
