/*
 * Config observer that hands each switch update, plus the stored router helper, to RouterHelper's
 * IDC-setting handler. It re-attaches itself through ObserverHelper whenever its key changes.
 */
package idc;

import app.config2.ConfigObserver;
import app.config2.ObserverHelper;

import com.kuaishou.merchant.core.router.RouterHelper;
import com.kwai.sdk.switchconfig.SwitchConfig;

public final class RouterSecondarySwitchListener implements ConfigObserver {

    public final RouterHelper routerHelper;

    public RouterSecondarySwitchListener(RouterHelper routerHelper) {
        this.routerHelper = routerHelper;
    }

    @Override
    public final void onConfigUpdated(String key, SwitchConfig config) {
        RouterHelper.onIdcSettingChanged(routerHelper, key, config);
    }

    @Override
    public void onKeyChanged(String key) {
        ObserverHelper.attach(this, key);
    }
}
