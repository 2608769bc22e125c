// Stand-in for Google Play services: whether the asked modules are installed or can be.
package com.google.android.gms.common.moduleinstall;

public class ModuleAvailabilityResponse {
    public static final int STATUS_ALREADY_AVAILABLE = 0;
    public static final int STATUS_READY_TO_DOWNLOAD = 1;
    public static final int STATUS_UNKNOWN_MODULE = 2;

    private final boolean modulesAvailable;
    private final int availabilityStatus;

    public ModuleAvailabilityResponse(boolean modulesAvailable, int availabilityStatus) {
        this.modulesAvailable = modulesAvailable;
        this.availabilityStatus = availabilityStatus;
    }
}
