// Stand-in for the media download engine's network monitor: reports the network type from Android's connectivity state (1 wifi, 2 mobile, 0 none).
package com.kwai.video.hodor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.kwai.middleware.azeroth.Azeroth2;

public final class NetworkMonitor {
    public static final int NET_TYPE_NONE = 0;
    public static final int NET_TYPE_WIFI = 1;
    public static final int NET_TYPE_MOBILE = 2;

    private NetworkMonitor() {
    }

    /** The network type the adaptive strategies use: 1 wifi, 2 mobile, 0 none or unknown. */
    @SuppressWarnings("deprecation")
    public static int getAdaptiveNetType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) Azeroth2.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NET_TYPE_NONE;
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? NET_TYPE_WIFI : NET_TYPE_MOBILE;
        } catch (RuntimeException e) {
            return NET_TYPE_NONE;
        }
    }
}
