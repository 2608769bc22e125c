/*
 * Finds the current process's name by matching its pid against the running app processes from
 * ActivityManager, and caches the first match in a static field. isMainProcess compares that name
 * with the package name.
 */
package app.auth2;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

/**
 * 进程名工具（与鉴权无关的小工具）。
 */
public class ProcessNameHelper {
  /**
   * Set only on a successful match. Failed lookups leave it null, so later calls search again.
   */
  public static String cachedProcessName = null;

  /**
   * 当前进程是否主进程
   *
   * @param context context
   * @return boolean
   */
  public static boolean isMainProcess(Context context) {
    Object result = PatchProxy.applyOneRefs(context, null, ProcessNameHelper.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }

    String processName = getProcessName(context);
    // Returns false when the lookup fails, since an empty or null name is checked first.
    return !TextUtils.isEmpty(processName) && processName.equals(context.getPackageName());
  }

  /**
   * 获取当前进程名称
   *
   * @param context context
   */
  public static String getProcessName(Context context) {
    Object result = PatchProxy.applyOneRefs(context, null, ProcessNameHelper.class, "2");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }

    if (!TextUtils.isEmpty(cachedProcessName)) {
      return cachedProcessName;
    }
    try {
      //当前App Pid
      int pid = android.os.Process.myPid();
      //获取 ActivityManager
      ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      //获取ActivityManager.RunningAppProcessInfo
      if (activityManager == null) {
        // Without an ActivityManager the pid cannot be matched, and nothing is cached.
        return null;
      }
      List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfo = activityManager
        .getRunningAppProcesses();

      if (runningAppProcessInfo != null) {
        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfo) {
          if (processInfo.pid == pid) {
            cachedProcessName = processInfo.processName;
            return cachedProcessName;
          }
        }
      }
    } catch (Exception e) {
      // Any failure is printed and ends in the null return below, without caching.
      e.printStackTrace();
    }
    return null;
  }
}
