/*
 * Click listener for the tip dialog's settings button. It opens this app's details page in system
 * settings and then closes the tip activity.
 */
package com.pingan.pabrlib.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.pingan.pabrlib.helper.EventManager;

public class PermissionTipDialogListener implements DialogInterface.OnClickListener {

    private final PermissionTipActivity tipActivity;

    public PermissionTipDialogListener(PermissionTipActivity tipActivity){
        super();
        this.tipActivity = tipActivity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // If starting the settings page throws, the error is reported and finishTip is
            // skipped, so the tip activity stays open.
            intent.setData(Uri.parse("package:" + tipActivity.getPackageName()));
            tipActivity.startActivity(intent);
            tipActivity.finishTip(dialog);
        } catch (Exception e) {
            EventManager.getInstance().onError(e, "jumpSetting");
        }
    }
}
