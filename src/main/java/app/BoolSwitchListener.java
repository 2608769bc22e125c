/*
 * Boolean switch observer that, on each config update, forwards its fixed enabled flag and key,
 * plus the updated key and SwitchConfig, to BooleanSwitchHelper.
 */
package app;

import com.kwai.sdk.switchconfig.SwitchConfig;

import app.config2.ConfigObserver;
import app.config2.ObserverHelper;

import com.kuaishou.merchant.core.BooleanSwitchHelper;

public final class BoolSwitchListener implements ConfigObserver {
    public final boolean enabled;
    public final String key;

    public BoolSwitchListener(boolean z, String str) {
        this.enabled = z;
        this.key = str;
    }

    @Override
    public void onKeyChanged(String str) {
        // Registers this observer for the new key through ObserverHelper.
        ObserverHelper.attach(this, str);
    }

    @Override
    public final void onConfigUpdated(String str, SwitchConfig switchConfig) {
        BooleanSwitchHelper.dispatchBooleanChange(this.enabled, this.key, str, switchConfig);
    }
}
