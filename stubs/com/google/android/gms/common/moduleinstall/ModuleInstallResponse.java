// Stand-in for Google Play services: answer to an install request.
package com.google.android.gms.common.moduleinstall;

public class ModuleInstallResponse {
    private final int sessionId;
    private final boolean alreadyInstalled;

    public ModuleInstallResponse(int sessionId, boolean alreadyInstalled) {
        this.sessionId = sessionId;
        this.alreadyInstalled = alreadyInstalled;
    }

    public int getSessionId() {
        return sessionId;
    }

    public boolean areModulesAlreadyInstalled() {
        return alreadyInstalled;
    }
}
