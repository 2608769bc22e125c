// Stand-in for the payment SDK's withdrawal helper: no withdrawal flow runs here, so WeChat answers are only logged.
package com.velbeno.gateway.pay.withdraw;

import android.util.Log;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Receives WeChat responses meant for a withdrawal; none is ever pending here. */
public final class WithDrawHelper {
    private static final String TAG = "WithDrawHelper";

    private WithDrawHelper() {}

    public static void onWechatResp(@Nullable BaseResp resp) {
        if (resp != null) {
            Log.i(TAG, "wechat response ignored, type " + resp.getType() + ", code " + resp.errCode);
        }
    }
}
