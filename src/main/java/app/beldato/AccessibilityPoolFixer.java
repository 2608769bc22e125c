/*
 * On low memory, reads the private static sPool field of AccessibilityNodeInfo by reflection and
 * passes it to BeldaToLog.clearPool with the class name, on SDK levels 27 and 28 only.
 */
package app.beldato;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import app.perf.monitor.Logger2;

import com.kwai.performance.stability.oom.leakfix.base.LowMemoryLevel;
import com.kwai.robust.PatchProxy;

import leakbase.LeakFixer;
import leakbase.LowMemoryAware;

import leakutil.BeldaToLog;
import leakutil.ReflectUtil;

/**
 * Fixer for leak in AccessibilityNodeInfo#sPool
 *
 */
public class AccessibilityPoolFixer implements LeakFixer, LowMemoryAware {
    public static Object pool;

    public static final String POOL_FIELD = "sPool";

    @Override
    public void init(Application application) {

    }

    @SuppressLint("PrivateApi")
    @Override
    public void onLowMemory(Application application, LowMemoryLevel level) {
        if (PatchProxy.applyVoidTwoRefs(application, level, this, AccessibilityPoolFixer.class, "1")) {
            return;
        }
        // The reflected pool is cached in a static field, so the lookup runs only until it first
        // succeeds; a null result is tried again on the next low-memory call.
        if (pool == null) {
            pool = ReflectUtil.getStaticField(AccessibilityNodeInfo.class, POOL_FIELD);
        }

        // Still null means the field is missing or unset, so log a warning and skip clearing.
        if (pool == null) {
            Logger2.warn("LeakFixer", AccessibilityNodeInfo.class.getName() + ".sPool is null or not such field");
            return;
        }
        BeldaToLog.clearPool(pool, AccessibilityNodeInfo.class.getName());
    }

    @Override
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= 27 && Build.VERSION.SDK_INT <= 28;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
