/*
 * Singleton config observer that re-attaches itself through ObserverHelper whenever its key
 * changes and forwards every update to DDCCacheManager.onPreloadControlChanged.
 */
package com.kwai.performance.fluency.dynamic.disk.cache.manager;

import com.kwai.sdk.switchconfig.SwitchConfig;

import app.config2.ConfigObserver;
import app.config2.ObserverHelper;

public final class ClearCacheSwitchListener implements ConfigObserver {

    /**
     * Single shared instance; the class keeps no state of its own.
     */
    public static final ClearCacheSwitchListener INSTANCE = new ClearCacheSwitchListener();

    @Override
    public void onKeyChanged(String key) {
        ObserverHelper.attach(this, key);
    }

    @Override
    public final void onConfigUpdated(String key, SwitchConfig config) {
        // Every update goes to onPreloadControlChanged, with the key passed through unchanged.
        DDCCacheManager.INSTANCE.onPreloadControlChanged(key, config);
    }
}
