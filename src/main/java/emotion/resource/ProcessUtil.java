/*
 * Finds the name of the current process by matching its pid against the running app processes. The
 * result is cached in a static field, so later calls return it without querying the system again.
 */
package emotion.resource;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

/**
 * @description: ProcessName
 */
public class ProcessUtil {

  public static Context appContext;

  public static String processName;

  public static String getProcessName(@NonNull Context context) {
    Object result = PatchProxy.applyOneRefs(context, null, ProcessUtil.class, "1");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }

    if (context != null) {
      // Every call with a non-null context stores it in appContext, even when the cached name is
      // then returned.
      appContext = context;
    }

    if (!TextUtils.isEmpty(processName)) {
      return processName;
    }

    try {
      int pid = android.os.Process.myPid();
      ActivityManager manager = (ActivityManager) context
          .getSystemService(Context.ACTIVITY_SERVICE);
      if (manager == null) {
        return null;
      }
      List<ActivityManager.RunningAppProcessInfo> activityManagerProcesses =
          manager.getRunningAppProcesses();
      if (activityManagerProcesses != null) {
        for (ActivityManager.RunningAppProcessInfo info : activityManagerProcesses) {
          if (info.pid == pid) {
            processName = info.processName;
            return processName;
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // null is returned when the service is unavailable, no entry matches the pid, or the query
    // throws. Nothing is cached in that case, so the next call queries again.
    return null;
  }
}
