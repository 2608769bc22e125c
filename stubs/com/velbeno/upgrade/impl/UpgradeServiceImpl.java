// Stand-in for the app-upgrade SDK's service, which asks the upgrade server for a newer version
// and downloads and installs it. There is no upgrade server here, so a run reports that the
// server gave no information (code 2) and ends; no dialog is shown.
package com.velbeno.upgrade.impl;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.velbeno.upgrade.CheckUpgradeResultListener;
import com.velbeno.upgrade.UpgradeProcessListener;
import com.velbeno.upgrade.UpgradeViewProvider;
import com.velbeno.upgrade.model.UpgradeResultInfo;

import upgrade.UpgradeConfig;
import upgrade.UpgradeService;

public class UpgradeServiceImpl implements UpgradeService {
    /** Code of a run that could not get upgrade information from the server. */
    private static final int RESULT_NO_SERVER_INFO = 2;

    private boolean upgrading;

    @Override
    public boolean isUpgrading() {
        return upgrading;
    }

    @Override
    public void checkUpgrade(@NonNull CheckUpgradeResultListener checkUpgradeResultListener, boolean manualCheck, boolean quietCheck) {
    }

    @Override
    public void startUpgrade(@NonNull UpgradeConfig upgradeConfig, UpgradeProcessListener upgradeProcessListener,
            UpgradeViewProvider upgradeViewProvider, FragmentActivity fragmentActivity, boolean isSilent) {
        if (upgrading) {
            return;
        }
        upgrading = true;
        if (upgradeProcessListener != null) {
            upgradeProcessListener.onUpgradeStart();
        }
        upgrading = false;
        if (upgradeProcessListener != null) {
            upgradeProcessListener.onUpgradeFinished(RESULT_NO_SERVER_INFO);
        }
    }

    @Override
    public void showUpgradeResult(@NonNull UpgradeResultInfo upgradeResultInfo, @NonNull UpgradeConfig upgradeConfig,
            UpgradeProcessListener upgradeProcessListener, UpgradeViewProvider upgradeViewProvider, FragmentActivity fragmentActivity) {
        if (upgradeProcessListener != null) {
            upgradeProcessListener.onGetUpgradeResult(upgradeResultInfo);
        }
    }

    @Override
    public void showUpgradeProgress(@NonNull UpgradeResultInfo upgradeResultInfo, @NonNull UpgradeConfig upgradeConfig,
            UpgradeProcessListener upgradeProcessListener, UpgradeViewProvider upgradeViewProvider, FragmentActivity fragmentActivity) {
        if (upgradeProcessListener != null) {
            upgradeProcessListener.onGetUpgradeResult(upgradeResultInfo);
        }
    }
}
