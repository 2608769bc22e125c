package app.info;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.registry.ProviderRegistry;

public class AppInfoHolder {
    /**
     * Returns the PatchProxy result when one is supplied, otherwise the registry's AppInfo.
     */
    public static AppInfo getAppInfo() {
        Object apply = PatchProxy.apply(null, null, AppInfoHolder.class, "1");
        // The AppInfo implementation is looked up in the registry by its numeric id
        return apply != PatchProxyResult.class ? (AppInfo) apply : (AppInfo) ProviderRegistry.getProvider(1385996685);
    }
}
