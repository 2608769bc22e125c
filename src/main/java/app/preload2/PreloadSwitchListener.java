/*
 * Bridges config observer callbacks to PrerequestManager. A key change re-attaches this listener
 * through ObserverHelper, and each config update is forwarded, together with the delegate, to
 * PrerequestManager.onConfigChanged.
 */
package app.preload2;

import app.config2.ConfigObserver;
import app.config2.ObserverHelper;

import com.kuaishou.base_rn.init.preload.PrerequestManager;
import com.kwai.sdk.switchconfig.SwitchConfig;

public final class PreloadSwitchListener implements ConfigObserver {
    public final PrerequestManager delegate;

    public PreloadSwitchListener(PrerequestManager prerequestManager) {
        delegate = prerequestManager;
    }

    @Override
    public void onKeyChanged(String fileKey) {
        ObserverHelper.attach(this, fileKey);
    }

    @Override
    public final void onConfigUpdated(String fileKey, SwitchConfig config) {
        PrerequestManager.onConfigChanged(delegate, fileKey, config);
    }
}
