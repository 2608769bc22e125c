// Stand-in for the upgrade SDK's install-dialog listener: what the user chose in the "install update" dialog.
package com.velbeno.upgrade;

public interface InstallPackageDialogListener {
    void onInstallConfirmed();

    void onInstallCanceled();
}
