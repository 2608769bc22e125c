// Utility library's network state with a short cache: answers from the last check for one second, so hot paths do not query the system each time.
package com.velbeno.utility;

import android.os.SystemClock;

import com.kwai.middleware.azeroth.Azeroth2;

import network.NetworkUtils;

public final class NetworkUtilsCached {
    private static final long CACHE_MS = 1000L;

    private static volatile long checkedAt = -CACHE_MS;
    private static volatile boolean wifiConnected;
    private static volatile boolean networkConnected;

    private NetworkUtilsCached() {
    }

    public static boolean isWifiConnected() {
        refresh();
        return wifiConnected;
    }

    public static boolean isNetworkConnected() {
        refresh();
        return networkConnected;
    }

    private static void refresh() {
        long now = SystemClock.elapsedRealtime();
        if (now - checkedAt < CACHE_MS) {
            return;
        }
        try {
            wifiConnected = NetworkUtils.isWifiConnected(Azeroth2.getContext());
            networkConnected = NetworkUtils.isNetworkConnected(Azeroth2.getContext());
        } catch (RuntimeException e) {
            wifiConnected = false;
            networkConnected = false;
        }
        checkedAt = now;
    }
}
