/*
 * Decides whether the calling app is in the foreground. It asks ActivityManager for the single
 * most recent running task and compares that task's top activity package with the context's own
 * package. Any exception along the way yields false.
 */
package app.yoda;

import android.app.ActivityManager;
import android.content.Context;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import strutil.StringHelper;

public class ForegroundChecker {

    public static boolean isAppForeground(Context context) {
        // A result that is not the PatchProxyResult sentinel replaces the whole check and is
        // unboxed as the answer.
        Object result = PatchProxy.applyOneRefs(context, null, ForegroundChecker.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        boolean isInForeground = false;
        try {
            ActivityManager am =
                    (ActivityManager)
                            context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only one task is requested, so an empty list makes get(0) throw. The catch turns
            // that into false, and it does the same for a null service or a null top activity.
            List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
            ActivityManager.RunningTaskInfo rtf = rti.get(0);
            String packageName = rtf.topActivity.getPackageName();
            // 是否当前app在前台
            if (!StringHelper.isEmpty(packageName) && packageName.equals(context
                    .getPackageName())) {
                isInForeground = true;
            }
        } catch (Exception e) {
        }
        return isInForeground;
    }

}
