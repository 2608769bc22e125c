// App-upgrade SDK (outside code): follows one upgrade run, from the check through the dialog and the
// APK download to its end.
package com.velbeno.upgrade;

import com.velbeno.upgrade.model.UpgradeResultInfo;

public interface UpgradeProcessListener {
    void onUpgradeStart();

    void onGetUpgradeResult(UpgradeResultInfo upgradeResultInfo);

    void onDialogWillShow();

    void onDialogDismiss();

    void onApkDownloadStart();

    void onApkDownloadProgress(int percent);

    void onApkDownloadSucceeded();

    void onApkWillInstall();

    /** The run is over; the code says why (0 is a normal end). */
    void onUpgradeFinished(int resultCode);
}
