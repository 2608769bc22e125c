/*
 * On low memory, empties the static sCached array of android.text.TextLine, read by reflection, by
 * setting every slot to null, on SDK levels 18 through 22; the array reference is cached after the
 * first successful read.
 */
package app.beldato;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;

import app.perf.monitor.Logger2;

import com.kwai.performance.stability.oom.leakfix.base.LowMemoryLevel;
import com.kwai.robust.PatchProxy;

import java.util.Arrays;

import leakbase.LeakFixer;
import leakbase.LowMemoryAware;

import leakutil.BeldaToLog;
import leakutil.ReflectUtil;

/**
 * Fixer for sCached field of TextLine.
 *
 */
public class TextLineCacheFixer implements LeakFixer, LowMemoryAware {

    public static final String CLASS_NAME = "android.text.TextLine";
    public static final String CACHE_FIELD = "sCached";

    public static Object[] cache;

    @Override
    public void init(Application application) {

    }

    @SuppressLint("PrivateApi")
    @Override
    public void onLowMemory(Application application, LowMemoryLevel level) {
        if (PatchProxy.applyVoidTwoRefs(application, level, this, TextLineCacheFixer.class, "1")) {
            return;
        }
        if (cache == null) {
            cache = (Object[]) ReflectUtil.getStaticFieldByClassName(CLASS_NAME, CACHE_FIELD);
        }

        String hookName = CLASS_NAME + "." + CACHE_FIELD;
        if (cache == null) {
            BeldaToLog.reportMissing(hookName);
            Logger2.warn("LeakFixer", hookName + " is null or not such field");
            return;
        }

        // Nulls every slot from 0 to length; the array keeps its size, so the count reported below
        // is the array length, not the number of slots that held an entry, e.g. a 3-slot array
        // with one entry reports 3.
        Arrays.fill(cache, 0, cache.length, null);
        BeldaToLog.reportCleared(hookName, cache.length);
        Logger2.debug("LeakFixer", "clear " + hookName + " count " + cache.length);
    }

    @Override
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= 18 && Build.VERSION.SDK_INT <= 22;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
