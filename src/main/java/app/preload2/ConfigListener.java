/*
 * Bridges config observer callbacks to PreconnectManager. A key change re-attaches this listener
 * through ObserverHelper, and a config update passes the manager, the stored Type, the key and the
 * new config to PreconnectManager.onConfigChanged.
 */
package app.preload2;

import app.config2.ConfigObserver;
import app.config2.ObserverHelper;

import com.kuaishou.base_rn.init.preload.PreconnectManager;
import com.kwai.sdk.switchconfig.SwitchConfig;

import java.lang.reflect.Type;

public final class ConfigListener implements ConfigObserver {
    public final PreconnectManager preloader;
    /**
     * Passed unchanged to every onConfigChanged call.
     */
    public final Type type;

    public ConfigListener(PreconnectManager preconnectManager, Type type) {
        preloader = preconnectManager;
        this.type = type;
    }

    @Override
    public void onKeyChanged(String fileKey) {
        ObserverHelper.attach(this, fileKey);
    }

    @Override
    public final void onConfigUpdated(String fileKey, SwitchConfig config) {
        PreconnectManager.onConfigChanged(preloader, type, fileKey, config);
    }
}
