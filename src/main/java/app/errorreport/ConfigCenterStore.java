/*
 * Adapts the app's switch configuration to the tkconfig.ConfigStore interface: every getter passes
 * its key and default straight to the SwitchConfigManagerImpl singleton and returns its answer, so
 * a missing key yields whatever that manager does with the default. Before that, each method gives
 * PatchProxy a chance to return a replacement value, detected by a result other than the
 * PatchProxyResult.class marker.
 */
package app.errorreport;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config2.SwitchConfigManagerImpl;

import java.lang.reflect.Type;

public class ConfigCenterStore implements tkconfig.ConfigStore {

    @Override
    public <T> T getObject(String key, Type type, T defaultValue) {
        Object result = PatchProxy.applyThreeRefs(key, type, defaultValue, this, ConfigCenterStore.class, "1");
        if (result != PatchProxyResult.class) {
            // The cast to T is unchecked under erasure, so a replacement object is not
            // type-checked until the caller uses it.
            return (T) result;
        }
        return SwitchConfigManagerImpl.getInstance().getValue(key, type, defaultValue);
    }

    @Override
    public long getLongValue(String key, long defaultValue) {
        // The primitive getters call applyTwoRefs only when PatchProxy.isSupport reports this
        // class, and they unbox a long or int replacement through Number, so either an Integer or
        // a Long is accepted.
        if (PatchProxy.isSupport(ConfigCenterStore.class)) {
            Object result = PatchProxy.applyTwoRefs(key, defaultValue, this, ConfigCenterStore.class, "2");
            if (result != PatchProxyResult.class) {
                return ((Number) result).longValue();
            }
        }
        return SwitchConfigManagerImpl.getInstance().getLongValue(key, defaultValue);
    }

    @Override
    public int getIntValue(String key, int defaultValue) {
        if (PatchProxy.isSupport(ConfigCenterStore.class)) {
            Object result = PatchProxy.applyTwoRefs(key, defaultValue, this, ConfigCenterStore.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        return SwitchConfigManagerImpl.getInstance().getIntValue(key, defaultValue);
    }

    @Override
    public boolean getBooleanValue(String key, boolean defaultValue) {
        if (PatchProxy.isSupport(ConfigCenterStore.class)) {
            Object result = PatchProxy.applyTwoRefs(key, defaultValue, this, ConfigCenterStore.class, "4");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        return SwitchConfigManagerImpl.getInstance().getBooleanValue(key, defaultValue);
    }

    @Override
    public String getStringValue(String key, String defaultValue) {
        Object result = PatchProxy.applyTwoRefs(key, defaultValue, this, ConfigCenterStore.class, "5");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return SwitchConfigManagerImpl.getInstance().getStringValue(key, defaultValue);
    }
}
