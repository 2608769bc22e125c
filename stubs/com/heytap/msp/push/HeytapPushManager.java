// Stand-in for the OPPO (HeyTap) push SDK: the vendor push service is not in this build, so registration reports an error and there is no register id.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public final class HeytapPushManager {
    /** Code reported when the push service is not available. */
    public static final int CODE_SERVICE_NOT_AVAILABLE = -1;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onRegister(CODE_SERVICE_NOT_AVAILABLE, null, context == null ? null : context.getPackageName(), null);
        }
    }

    /** The register id of this device; none without the push service. */
    public static String getRegisterID() {
        return null;
    }
}
