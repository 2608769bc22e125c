/*
 * Keeps app-wide status in two shared statics, a synchronized list of status listeners and an
 * atomic foreground flag, and looks up used heap memory and the app's version code. Each method
 * first hands its call to PatchProxy. When that returns anything other than the
 * PatchProxyResult.class sentinel, the method returns that value, or returns early if it is void,
 * and skips its own body.
 */
package com.velbeno.image.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppUtils {

    /**
     * Adds from several threads are serialized by Collections.synchronizedList, but iterating the
     * list still needs a lock on the list itself.
     */
    public static final List<AppStatusListener> listeners = Collections.synchronizedList(
            new ArrayList<AppStatusListener>());

    public static final AtomicBoolean foreground = new AtomicBoolean(false);

    /**
     * The returned used memory is in bytes.
     */
    public static long getUsedMemory() {
        Object result = PatchProxy.apply(null, null, AppUtils.class, "8");
        if (result != PatchProxyResult.class) {
            return ((Number) result).longValue();
        }
        Runtime.getRuntime().maxMemory();
        // Heap in use is the heap the VM has reserved minus its free part, in bytes; for example,
        // 64 MB total and 20 MB free gives about 44 MB.
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    public static int getAppVersionCode(Context ctx) {
        Object result = PatchProxy.applyOneRefs(ctx, null, AppUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Stays 0 when the package lookup throws, so callers get 0 instead of an exception.
        int currentVerCode = 0;
        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 64);
            currentVerCode = pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentVerCode;
    }

    public static boolean isForeground() {
        Object result = PatchProxy.apply(null, null, AppUtils.class, "5");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return foreground.get();
    }

    public static void addStatusListener(AppStatusListener listener) {
        if (PatchProxy.applyVoidOneRefs(listener, null, AppUtils.class, "6")) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * onLaunchFinished has an empty default, so implementers only have to supply the foreground
     * and background callbacks.
     */
    public interface AppStatusListener {

        default void onLaunchFinished() {}

        public void onForeground();

        public void onBackground();
    }
}
