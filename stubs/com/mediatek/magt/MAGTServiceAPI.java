// Stand-in for MediaTek's MAGT performance service (a vendor system service): no such service
// exists on this device, so every query answers with a negative (failure) code.
package com.mediatek.magt;

public final class MAGTServiceAPI {
    /** The code the service uses for "not available". */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private MAGTServiceAPI() {
    }

    public static int queryServiceVersion(int flags) {
        return ERROR_NOT_AVAILABLE;
    }

    /** Fills [report] for the given indices; here it fills nothing and fails. */
    public static int getPerfReport(PerfReport report, SystemIndex[] indices, int flags) {
        return ERROR_NOT_AVAILABLE;
    }
}
