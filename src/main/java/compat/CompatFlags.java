package compat;

import com.kwai.sdk.switchconfig.SwitchConfig;

/**
 * Whether the dynamic page runs in its legacy mode, in which the list containers leave the
 * ceiling and suspend actions of their children alone. Read from the switch config.
 */
public final class CompatFlags {

    public static final String LEGACY_MODE_KEY = "merchantPgyLegacyMode";

    private CompatFlags() {
    }

    public static boolean isLegacyMode() {
        return SwitchConfig.getInstance().getBooleanValue(LEGACY_MODE_KEY, false);
    }
}
