/*
 * Keeps a class-wide set of activity class names treated as transparent and reports whether an
 * activity is one, either by implementing TransparentActivity or by having its class name
 * registered. The two synchronized methods lock on the class while touching the set.
 */
package app.page3;

import android.app.Activity;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.Set;

public class TransparentActivityManager {
  public static final String TAG = "TransparentActivityManager";
  public static Set<String> transparentActivities = new HashSet<>();

  public static synchronized boolean containsTransparentActivity(String actName) {
    Object result = PatchProxy.applyOneRefs(actName, null, TransparentActivityManager.class, "3");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return transparentActivities.contains(actName);
  }

  public static boolean isTransparentActivity(Activity activity) {
    Object result = PatchProxy.applyOneRefs(activity, null, TransparentActivityManager.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // A null activity is never transparent; the interface check runs before the lookup, so
    // TransparentActivity instances need no registration.
    if (activity == null) {
      return false;
    } else if (activity instanceof TransparentActivity) {
      return true;
    }
    // getName gives the fully qualified class name, so registrations must use that form rather
    // than the simple name.
    String clsName = activity.getClass().getName();
    return containsTransparentActivity(clsName);
  }

  public static synchronized void registerTransparentActivity(String activityName) {
    if (PatchProxy.applyVoidOneRefs(activityName, null, TransparentActivityManager.class, "2")) {
      return;
    }
    if (!transparentActivities.contains(activityName)) {
      StringBuilder sb = new StringBuilder();
      sb.append("registerLogTransparentActivity").append(" act=").append(activityName);
      transparentActivities.add(activityName);
    }
  }
}
