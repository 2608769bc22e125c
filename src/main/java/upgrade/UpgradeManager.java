/*
 * Provides one shared UpgradeManager and one shared UpgradeService, each created lazily with
 * double-checked locking on the class. Both accessors first give PatchProxy the chance to return a
 * substitute result.
 */
package upgrade;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import upgrade.UpgradeSetup;

public class UpgradeManager {

    public static UpgradeManager sInstance;
    public static UpgradeService sUpgradeService;

    public static UpgradeManager getInstance() {
        Object result = PatchProxy.apply(null, null, UpgradeManager.class, "1");
        if (result != PatchProxyResult.class) {
            return (UpgradeManager) result;
        }
        if (sInstance == null) {
            synchronized (UpgradeManager.class) {
                if (sInstance == null) {
                    sInstance = new UpgradeManager();
                }
            }
        }
        // Runs on every getInstance call, not only the first, using the Context held in Azeroth's
        // config.
        UpgradeSetup.init(Azeroth.getInstance().getConfig().getContext());
        return sInstance;
    }


    public UpgradeService getUpgradeService() {
        Object result = PatchProxy.apply(null, this, UpgradeManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (UpgradeService) result;
        }
        // The service is static, so every UpgradeManager object returns the same
        // UpgradeServiceImpl once it exists.
        if (sUpgradeService == null) {
            synchronized (UpgradeManager.class) {
                if (sUpgradeService == null) {
                    sUpgradeService = new com.velbeno.upgrade.impl.UpgradeServiceImpl();
                }
            }
        }
        return sUpgradeService;
    }
}
