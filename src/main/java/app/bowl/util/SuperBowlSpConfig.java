/*
 * Reads the stored component name from the shared-preferences file named SP_NAME. It returns an
 * empty string when BowlCore has no application yet, when the key is absent, or when the read
 * throws.
 */
package app.bowl.util;

import com.kuaishou.bowl.core.BowlCore;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import prefs.PreferenceStore;

public class SuperBowlSpConfig {
    public static final String SP_NAME = "SUPER_BOWL_SP_NAME";
    /**
     * Holds the same value as SP_NAME, so both constants name one preferences file.
     */
    public static final String SP_NAME_BACKUP = "SUPER_BOWL_SP_NAME";
    public static final String SP_COMPONENT_KEY = "SUPER_BOWL_SP_COMPONENT";
    public static final String SP_INTERFACE_DATA_KEY = "SP_INTERFACE_DATA";

    public static String getComponentName() {
        Object patchResult = PatchProxy.apply(null, null, SuperBowlSpConfig.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (String)patchResult;
        }
        String result = "";
        if (BowlCore.getInstance().application == null) {
            return result;
        }
        try {
            // The empty default passed to getString makes a missing key yield an empty string too.
            result = PreferenceStore.getSharedPreferences(BowlCore.getInstance().application, SP_NAME, 0).getString(SP_COMPONENT_KEY, "");
        } catch (Exception e) {
            // an unreadable preference falls back to an empty name
        }
        return result;
    }
}
