/*
 * Static wrappers that report Wi-Fi state and mobile network type, each first letting PatchProxy
 * supply the result.
 */
package com.kwai.video.hodor.util;

import android.content.Context;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.NetworkUtilsCached;

import network.NetworkUtils2;

public class HodorNetworkUtilsCached {
    /**
     * The context is used only by the patch hook; the fallback Wi-Fi query takes no context.
     */
    public static boolean IsWifiConnected(Context applicationContext) {
        Object applyOneRefs = PatchProxy.applyOneRefs(applicationContext, null, HodorNetworkUtilsCached.class, "2");
        return applyOneRefs != PatchProxyResult.class ? ((Boolean) applyOneRefs).booleanValue() : NetworkUtilsCached.isWifiConnected();
    }

    public static String getMobileType(Context applicationContext) {
        Object applyOneRefs = PatchProxy.applyOneRefs(applicationContext, null, HodorNetworkUtilsCached.class, "1");
        return applyOneRefs != PatchProxyResult.class ? (String) applyOneRefs : NetworkUtils2.getMobileType(applicationContext);
    }
}
