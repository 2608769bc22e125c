// Stand-in for the device-fingerprint SDK: no fingerprint service is reachable here, so no advertising id is known and id requests fail.
package com.kuaishou.dfp;

import android.content.Context;

import androidx.annotation.Nullable;

public final class KDfp {

    /** Reported when the fingerprint service is not available. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private static volatile boolean sLog;

    private KDfp() {
    }

    public static void setLog(boolean enabled) {
        sLog = enabled;
    }

    public static void init(Context context, String appId, String deviceId, boolean enableOaid) {
    }

    /** The advertising id; empty because none is known. */
    public static String getOAID() {
        return "";
    }

    public static void getEGidByCallback(@Nullable ResponseDfpCallback callback) {
        if (callback != null) {
            callback.onFailed(ERROR_NOT_AVAILABLE, "device fingerprint not available");
        }
    }
}
