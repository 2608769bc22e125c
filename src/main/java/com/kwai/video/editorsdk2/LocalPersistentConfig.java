/*
 * Stores and reads int settings in the SharedPreferences file named editorsdk_config, opened in
 * mode 0 through a Context saved statically by setContext.
 */
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.content.SharedPreferences;

import com.kwai.annotation.KeepClassWithPublicMembers;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

@KeepClassWithPublicMembers
public class LocalPersistentConfig {
    /**
     * Must be set through setContext before any get or put; while it is null, getPreferences
     * throws NullPointerException.
     */
    public static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static SharedPreferences getPreferences() {
        Object apply = PatchProxy.apply(null, null, LocalPersistentConfig.class, "1");
        return apply != PatchProxyResult.class ? (SharedPreferences) apply : context.getSharedPreferences("editorsdk_config", 0);
    }

    public static void putInt(String key, int value) {
        if (PatchProxy.isSupport(LocalPersistentConfig.class) && PatchProxy.applyVoidTwoRefs(key, value, null, LocalPersistentConfig.class, "2")) {
            return;
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a write failure is not reported here.
        getPreferences().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        if (PatchProxy.isSupport(LocalPersistentConfig.class)) {
            Object result = PatchProxy.applyTwoRefs(key, defValue, null, LocalPersistentConfig.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return getPreferences().getInt(key, defValue);
    }
}
