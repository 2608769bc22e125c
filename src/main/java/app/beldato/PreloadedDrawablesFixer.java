package app.beldato;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.util.LongSparseArray;

import app.perf.monitor.Logger2;

import com.kwai.performance.stability.oom.leakfix.base.LowMemoryLevel;
import com.kwai.robust.PatchProxy;

import leakbase.LeakFixer;
import leakbase.LowMemoryAware;

import leakutil.BeldaToLog;
import leakutil.ReflectUtil;

/**
 * Clears the preloaded drawable pools of a target class.
 *
 */
public abstract class PreloadedDrawablesFixer implements LeakFixer, LowMemoryAware {

    public static final String PRELOADED_FIELD = "sPreloadedDrawables";

    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    @Override
    public void onLowMemory(Application application, LowMemoryLevel level) {
        if (PatchProxy.applyVoidTwoRefs(application, level, this, PreloadedDrawablesFixer.class, "1")) {
            return;
        }
        Class<?> targetCls = getTargetClass();
        LongSparseArray<Drawable.ConstantState>[] pools = (LongSparseArray<Drawable.ConstantState>[]) ReflectUtil.getStaticField(targetCls, getFieldName());
        String hookName = targetCls.getName() + "." + getFieldName();
        if (pools == null) {
            BeldaToLog.reportMissing(hookName);
            Logger2.warn("LeakFixer", hookName + " is null or no such field");
            return;
        }

        int count = 0;
        for (LongSparseArray<Drawable.ConstantState> pool : pools) {
            count += pool.size();
            pool.clear();
        }
        BeldaToLog.reportCleared(hookName, count);
        Logger2.debug("LeakFixer", "clear " + hookName + " count " + count);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Supported where both the device's maker and its SDK level have the leak; fixers for one
     * Android range override this or the two checks below.
     */
    @Override
    public boolean isSupported() {
        return matchesManufacturer() && matchesSdkVersion();
    }

    /** Whether the device's maker has the leak; every maker unless a fixer narrows it. */
    public boolean matchesManufacturer() {
        return true;
    }

    /** Whether the device's SDK level has the leak; every level unless a fixer narrows it. */
    public boolean matchesSdkVersion() {
        return true;
    }

    @Override
    public void init(Application application) {

    }

    public abstract Class<?> getTargetClass();

    public String getFieldName() {
        return PRELOADED_FIELD;
    }
}
