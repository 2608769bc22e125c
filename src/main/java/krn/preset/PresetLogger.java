/*
 * Passes JsFrameworkPresets data to PatchRegistry: the preset list through putKopList and the
 * bundle-version map through putPresetConfig. Each method first lets PatchProxy handle the call
 * and returns early when it does.
 */
package krn.preset;

import app.kop.PatchRegistry;

import com.kwai.robust.PatchProxy;

public class PresetLogger {

    public static void logPresets() {
        if (PatchProxy.applyVoid((Object[]) null, (Object) null, PresetLogger.class, "1")) {
            return;
        }
        // Reading through the Companion means a patch on its getter can also change which list is
        // passed on.
        PatchRegistry.putKopList("", JsFrameworkPresets.Companion.getPresets());
    }

    public static void logBundleVersions() {
        if (PatchProxy.applyVoid((Object[]) null, (Object) null, PresetLogger.class, "2")) {
            return;
        }
        // Reading through the Companion means a patch on its getter can also change which map is
        // passed on.
        PatchRegistry.putPresetConfig("", JsFrameworkPresets.Companion.getBundleVersions());
    }
}
