package com.kwai.chat.kwailink.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.kwai.chat.kwailink.base.KwaiLinkGlobal;

/** The device's current network as the link reports it. */
public final class NetUtils {

    private NetUtils() {
    }

    private static NetworkInfo activeNetwork() {
        try {
            Context context = KwaiLinkGlobal.getContext();
            if (context == null) {
                return null;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** "wifi", "mobile", "ethernet", "other", or "none" when not connected. */
    public static String translateNetworkTypeToString() {
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            default:
                return "other";
        }
    }

    /** The Wi-Fi RSSI in dBm while on Wi-Fi; 0 when unknown. */
    public static int getSignalStrength() {
        NetworkInfo info = activeNetwork();
        if (info == null || info.getType() != ConnectivityManager.TYPE_WIFI) {
            return 0;
        }
        try {
            WifiManager wifi = (WifiManager) KwaiLinkGlobal.getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifi == null ? null : wifi.getConnectionInfo();
            return wifiInfo == null ? 0 : wifiInfo.getRssi();
        } catch (Exception e) {
            return 0;
        }
    }
}
