// Stand-in for the remote switch-config SDK's public manager: reads the in-memory default group; no remote fetch.
package com.kwai.sdk.switchconfig;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;

import config.ConfigParser;

/** Reads switches of the default group and tells listeners of changes. */
public final class SwitchConfigManager {
    private static final SwitchConfigManager INSTANCE = new SwitchConfigManager();

    /** Told when a switch changes; parser is null when it was removed. */
    public interface ConfigListener {
        void onChanged(String key, @Nullable ConfigParser parser);
    }

    private SwitchConfigManager() {}

    public static SwitchConfigManager getInstance() {
        return INSTANCE;
    }

    public <T> T getValue(String key, Type typeOfT, T defaultValue) {
        return a_2.E().a(key, typeOfT, defaultValue);
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        return a_2.E().e(key, defaultValue);
    }

    public void registerListener(String key, ConfigListener listener) {
        if (listener == null) {
            return;
        }
        a_2.E().l(key, listener::onChanged);
    }
}
