/*
 * On Huawei devices at API level 26, removes destroyed activities from the static mInstanceMap of
 * the class named by CTRL_CLASS_NAME, reached by reflection. fix registers a lifecycle callback
 * whose onActivityDestroyed calls removeFromInstanceMap inside SafeRunnable.runSafely and logs the
 * elapsed time. removeFromInstanceMap resolves the class once into the static ctrlClass, reads the
 * map, and posts the removal, keyed by the activity's hashCode, to the current thread's looper.
 */
package beldato;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.beldato.base.ActivityLifecycleAdapter;
import app.beldato.base.LeakFixer;
import app.beldato.util.ReflectUtil;
import app.beldato.util.SafeRunnable;
import app.perf.monitor.EventReporter;
import app.perf.monitor.Logger2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Locale;
import java.util.Map;

public class HuaweiLeakFixer implements LeakFixer {
  public static final String HUAWEI_MANUFACTURER = "huawei";
  public static final String CTRL_CLASS_NAME = "android.app.HwChangeButtonWindowCtrl";
  public static final String INSTANCE_MAP_FIELD = "mInstanceMap";

  @Override
  public boolean matchesManufacturer() {
    // A PatchProxy result other than PatchProxyResult.class replaces the normal answer; the same
    // guard opens fix, removeFromInstanceMap and both callbacks.
    Object result = PatchProxy.apply(null, this, HuaweiLeakFixer.class, "2");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // Locale.ROOT keeps the lower-casing independent of the device locale, so "HUAWEI" matches on
    // every locale.
    return Build.MANUFACTURER.toLowerCase(Locale.ROOT).equals(HUAWEI_MANUFACTURER);
  }

  @Override
  public boolean matchesSdkVersion() {
    return Build.VERSION.SDK_INT == 26;
  }

  @Override
  public void fix(Application app) {
    if (PatchProxy.applyVoidOneRefs(app, this, HuaweiLeakFixer.class, "1")) {
      return;
    }
    app.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter(){
      private void removeLeakedActivity(Activity activity) {
        removeFromInstanceMap(activity);
      }

      @Override
      public void onActivityDestroyed(@NonNull Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, getClass(), "1")) {
          return;
        }
        // The measured time covers only the reflective lookup and the post, not the removal
        // itself, which runs later on the looper.
        long before = System.currentTimeMillis();
        SafeRunnable.runSafely(() -> removeLeakedActivity(activity));
        long time = System.currentTimeMillis() - before;
        Logger2.info("LeakFixer", "beldaToOnActivityDestroy cost " + time + " ms, activity " + activity);
      }
    });
  }

  /**
   * Shared by all instances; it stays null while the class cannot be found, so forName is retried
   * on each destroy.
   */
  public static Class<?> ctrlClass;

  public void removeFromInstanceMap(Activity activity) {
    if (PatchProxy.applyVoidOneRefs(activity, this, HuaweiLeakFixer.class, "3")) {
      return;
    }
    if (ctrlClass == null) {
      ctrlClass = ReflectUtil.forName(CTRL_CLASS_NAME);
    }
    if (ctrlClass == null) {
      Logger2.warn("LeakFixer", "HwChangeButtonWindowCtrl is null");
      return;
    }
    Map<Integer, ?> mInstanceMap = (Map<Integer, ?>) ReflectUtil.getStaticField(ctrlClass, INSTANCE_MAP_FIELD);
    if (mInstanceMap == null) {
      Logger2.warn("LeakFixer", "mInstanceMap is null");
      return;
    }
    // Captured now because the map is keyed by the activity's Integer hashCode, and only these two
    // values are needed inside the posted task.
    final Integer activityHash = activity.hashCode();
    final String act = activity.getClass().getName();
    // Defers the removal to a later message on the current thread's looper, so it runs after this
    // destroy callback has returned.
    new Handler(Looper.myLooper()).post(new SafeRunnable<Void>() {
      @Override
      public void safeRun() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }
        if (mInstanceMap.containsKey(activityHash)) {
          mInstanceMap.remove(activityHash);
          Logger2.info("LeakFixer", "Remove activity " + act + "(" + activityHash + ") from " + INSTANCE_MAP_FIELD + " success");

          EventReporter.INSTANCE.report("beldato.huawei.HwChangeButtonWindowCtrl", act, false);

        } else {

          Logger2.debug("LeakFixer", "mInstanceMap is not contain key = " + activityHash + ", act = " + act + ", size = " + mInstanceMap.size() + ", no worry just haven't trigger case");
          // The key set is logged only for maps under 20 entries, which keeps the debug line
          // short.
          if (mInstanceMap.size() < 20) {
            Logger2.debug("LeakFixer", "mInstanceMap keys = " + mInstanceMap.keySet());
          }
        }
      }
    });

  }
}
