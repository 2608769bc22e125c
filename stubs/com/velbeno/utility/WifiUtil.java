// Utility library (outside code): reads the name (SSID) and access point (BSSID) of the connected Wi-Fi network.
package com.velbeno.utility;

import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WifiUtil {

    private static final String UNKNOWN_SSID = "<unknown ssid>";
    private static final String NO_BSSID = "02:00:00:00:00:00";

    private WifiUtil() {
    }

    /** The connected network; both fields are null when there is none or it can't be read. */
    @NonNull
    public static WifiInfo getWifiInfo(@Nullable Context context) {
        WifiInfo result = new WifiInfo();
        if (context == null) {
            return result;
        }
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            android.net.wifi.WifiInfo info = manager == null ? null : manager.getConnectionInfo();
            if (info == null) {
                return result;
            }
            String ssid = info.getSSID();
            if (ssid != null && !UNKNOWN_SSID.equals(ssid)) {
                if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    ssid = ssid.substring(1, ssid.length() - 1);
                }
                result.mSsid = ssid;
            }
            String bssid = info.getBSSID();
            if (bssid != null && !NO_BSSID.equals(bssid)) {
                result.mBssid = bssid;
            }
        } catch (RuntimeException e) {
            // No permission or no Wi-Fi service: nothing known.
        }
        return result;
    }

    public static final class WifiInfo {
        @Nullable
        public String mSsid;
        @Nullable
        public String mBssid;
    }
}
