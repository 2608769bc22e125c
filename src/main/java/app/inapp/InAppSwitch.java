/*
 * Reads on/off flags from a lazily opened SharedPreferences file. Both lookups open it through
 * ensurePrefs first, and both treat an unset flag as on.
 */
package app.inapp;

import android.content.SharedPreferences;

import com.kwai.inapplib.core.utils.ActivityContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * 存储 控制开关的 KV
 */
public class InAppSwitch {
    public static final String SWITCH_KEY = "INAPP_SWITCH";
    public static SharedPreferences prefs;

    public static void ensurePrefs() {
        if (PatchProxy.applyVoid(null, null, InAppSwitch.class, "1")) {
            return;
        }
        // Opens the file only on first use; mode 0 is Context.MODE_PRIVATE.
        if (prefs == null) {
            prefs = ActivityContext.d().b().getSharedPreferences("InAppSharedPreferences", 0);
        }
    }

    public static boolean isSwitchOn() {
        Object applyVoid = PatchProxy.apply(null, null, InAppSwitch.class, "4");
        if (applyVoid != PatchProxyResult.class) {
            return (Boolean) applyVoid;
        }
        ensurePrefs();
        return prefs.getBoolean(SWITCH_KEY, true);
    }

    public static boolean isSwitchOnForKey(String str) {
        Object applyOneRefs = PatchProxy.applyOneRefs(str, null, InAppSwitch.class, "5");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Boolean) applyOneRefs;
        }
        ensurePrefs();
        // The key is the prefix plus the argument, so isSwitchOnForKey("x") reads INAPP_SWITCHx.
        return prefs.getBoolean(SWITCH_KEY + str, true);
    }
}
