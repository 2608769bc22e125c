/*
 * Typed counterpart of BoolSwitchListener: it holds a value-change listener, key, expected value
 * type and default. On every config update it passes these, with the updated key and SwitchConfig,
 * to MerchantSwitchConfigProvider.dispatch, and it registers itself for new keys through
 * ObserverHelper.
 */
package app;

import com.kwai.middleware.azeroth.kwitch.IKwaiSwitchValueChangeListener;
import com.kwai.sdk.switchconfig.SwitchConfig;

import app.config2.ConfigObserver;
import app.config2.ObserverHelper;

import com.kuaishou.merchant.core.MerchantSwitchConfigProvider;

import java.lang.reflect.Type;

public final class SwitchValueListener implements ConfigObserver {
    public final String key;
    /**
     * A reflection Type, so parameterized types can be described.
     */
    public final Type valueType;
    public final Object defaultValue;

    public final IKwaiSwitchValueChangeListener listener;

    public SwitchValueListener(IKwaiSwitchValueChangeListener listener, String str, Type type, Object obj) {
        this.listener = listener;
        this.key = str;
        this.valueType = type;
        this.defaultValue = obj;
    }

    @Override
    public void onKeyChanged(String str) {
        ObserverHelper.attach(this, str);
    }

    @Override
    public final void onConfigUpdated(String str, SwitchConfig switchConfig) {
        MerchantSwitchConfigProvider.dispatch(this.listener, this.key, this.valueType, this.defaultValue, str, switchConfig);
    }
}
