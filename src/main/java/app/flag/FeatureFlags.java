/*
 * Reports a feature switch as the isMinor value of the ConfigPlugin fetched from ServiceRegistry.
 * Any PatchProxy result other than the PatchProxyResult.class marker is returned instead.
 */
package app.flag;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.account.ConfigPlugin;
import app.service2.ServiceRegistry;

public final class FeatureFlags {

    public static boolean isFeatureEnabled() {
        Object obj = PatchProxy.apply(null, null, FeatureFlags.class, "1");
        if (obj != PatchProxyResult.class) {
            return ((Boolean) obj).booleanValue();
        }

        ConfigPlugin config = (ConfigPlugin) ServiceRegistry.getService(1656278170);

        return config.isMinor();
    }
}
