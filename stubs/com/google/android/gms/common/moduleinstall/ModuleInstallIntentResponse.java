// Stand-in for Google Play services: the intent that lets the user confirm a module install.
package com.google.android.gms.common.moduleinstall;

import android.app.PendingIntent;

public class ModuleInstallIntentResponse {
    private final PendingIntent pendingIntent;

    public ModuleInstallIntentResponse(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}
