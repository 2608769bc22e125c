/*
 * Declares the upgrade service contract, and every method is marked @UiThread. A caller can check
 * for an upgrade through a result listener and can start the upgrade or show its result or
 * progress. Each of those three calls takes an UpgradeConfig along with an optional listener, view
 * provider and activity.
 */
package upgrade;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;

import com.velbeno.upgrade.CheckUpgradeResultListener;
import com.velbeno.upgrade.UpgradeProcessListener;
import com.velbeno.upgrade.UpgradeViewProvider;
import com.velbeno.upgrade.model.UpgradeResultInfo;

public interface UpgradeService {

    @UiThread
    boolean isUpgrading();

    /**
     * The outcome goes to the listener, because the method returns void.
     */
    @UiThread
    void checkUpgrade(@NonNull CheckUpgradeResultListener checkUpgradeResultListener, boolean manualCheck, boolean quietCheck);


    @UiThread
    void startUpgrade(@NonNull UpgradeConfig upgradeConfig, UpgradeProcessListener upgradeProcessListener, UpgradeViewProvider upgradeViewProvider, FragmentActivity fragmentActivity, boolean isSilent);


    @UiThread
    void showUpgradeResult(@NonNull UpgradeResultInfo upgradeResultInfo, @NonNull UpgradeConfig upgradeConfig, UpgradeProcessListener upgradeProcessListener, UpgradeViewProvider upgradeViewProvider, FragmentActivity fragmentActivity);


    @UiThread
    void showUpgradeProgress(@NonNull UpgradeResultInfo upgradeResultInfo, @NonNull UpgradeConfig upgradeConfig, UpgradeProcessListener upgradeProcessListener, UpgradeViewProvider upgradeViewProvider, FragmentActivity fragmentActivity);



}
