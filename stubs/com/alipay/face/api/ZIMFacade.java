// Stand-in for the Aliyun face SDK facade: no SDK here, so the device meta info is empty.
package com.alipay.face.api;

import android.content.Context;

public final class ZIMFacade {
    private ZIMFacade() {
    }

    public static String getMetaInfos(Context context) {
        return "";
    }
}
