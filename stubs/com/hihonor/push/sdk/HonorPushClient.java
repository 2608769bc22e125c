// Stand-in for the Honor push SDK client: the vendor push service is not in this build, so the device reports no Honor push support and token requests fail.
package com.hihonor.push.sdk;

import android.content.Context;

public final class HonorPushClient {
    /** Error code reported when the push service is not available. */
    public static final int ERROR_SERVICE_NOT_AVAILABLE = 8001;

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private HonorPushClient() {
    }

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInitToken) {
    }

    public boolean checkSupportHonorPush(Context context) {
        return false;
    }

    public void turnOnNotificationCenter(HonorPushCallback<Void> callback) {
        if (callback != null) {
            callback.onFailure(ERROR_SERVICE_NOT_AVAILABLE, "Honor push is not available");
        }
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (callback != null) {
            callback.onFailure(ERROR_SERVICE_NOT_AVAILABLE, "Honor push is not available");
        }
    }
}
