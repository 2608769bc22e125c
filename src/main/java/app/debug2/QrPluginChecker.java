/*
 * Reports whether two flags of the ConfigPlugin service, isUpgradeRequired and isLaunchFirst, are
 * both true, unless a PatchProxy result overrides the answer.
 */
package app.debug2;

import app.account.ConfigPlugin;
import app.service2.ServiceRegistry;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class QrPluginChecker {
    @NotNull
    public static final QrPluginChecker INSTANCE = new QrPluginChecker();

    /**
     * True if both config switches are on.
     */
    @JvmStatic
    public static final boolean isReady() {
        Object proxy = PatchProxy.apply(null, null, QrPluginChecker.class, "1");
        if (proxy != PatchProxyResult.class) return (Boolean) proxy;
        // The service is fetched twice; isLaunchFirst is only asked when isUpgradeRequired is
        // true.
        return ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isUpgradeRequired() && ((ConfigPlugin) ServiceRegistry.getService(1656278170)).isLaunchFirst();
    }
}
