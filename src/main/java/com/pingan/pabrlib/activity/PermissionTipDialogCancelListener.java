/*
 * Click listener for the tip dialog's cancel button. Whichever button index arrives, it closes the
 * dialog and finishes the PermissionTipActivity through finishTip.
 */
package com.pingan.pabrlib.activity;

import android.content.DialogInterface;

public class PermissionTipDialogCancelListener implements DialogInterface.OnClickListener {
    private final PermissionTipActivity tipActivity;

    public PermissionTipDialogCancelListener(PermissionTipActivity tipActivity) {
        super();
        this.tipActivity = tipActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        tipActivity.finishTip(dialog);
    }
}
