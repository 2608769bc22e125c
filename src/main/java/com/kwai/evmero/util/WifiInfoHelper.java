/*
 * Reads Wi-Fi data through the Android WifiManager and copies it into WifiNetwork, a Serializable
 * holder with Gson field names. getScanResults is the shared source: getScanNetworks converts
 * every scan entry. getCurrentWifi looks up the connected access point among the same entries and
 * falls back to what WifiInfo reports. Exceptions from the getConnectionInfo and getScanResults
 * calls are caught and turned into null or an empty list rather than thrown.
 */
package com.kwai.evmero.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WifiInfoHelper {

    /**
     * Returns an empty list when no scan results are available; timestamp stays 0 below API 17.
     */
    public static List<WifiNetwork> getScanNetworks(Context context) {
        Object proxyResult = PatchProxy.applyOneRefs(context, null, WifiInfoHelper.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (List<WifiNetwork>) proxyResult;
        }
        List<WifiNetwork> networks = new ArrayList<>();
        List<ScanResult> results = getScanResults(context);
        if (results != null) {
            for (ScanResult result : results) {
                WifiNetwork network = new WifiNetwork();
                network.ssid = result.SSID;
                network.bssid = result.BSSID;
                network.capabilities = result.capabilities;
                network.level = result.level;
                network.frequency = result.frequency;
                if (Build.VERSION.SDK_INT >= 17) {
                    network.timestamp = result.timestamp;
                }
                networks.add(network);
            }
        }
        return networks;
    }

    public static WifiNetwork getCurrentWifi(Context context) {
        Object proxyResult = PatchProxy.applyOneRefs(context, null, WifiInfoHelper.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (WifiNetwork) proxyResult;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 23 && context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE)
                == PackageManager.PERMISSION_DENIED) {
            return null;
        }
        WifiInfo wifiInfo;
        try {
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
        // Only a finished association counts as connected; any other supplicant state, such as
        // scanning or authenticating, gives null.
        if (wifiInfo == null || wifiInfo.getSupplicantState() != SupplicantState.COMPLETED) {
            return null;
        }
        List<ScanResult> results = getScanResults(context);
        if (results != null) {
            for (ScanResult scanResult : results) {
                if (wifiInfo.getBSSID() != null && scanResult.BSSID != null) {
                    // Both BSSID and SSID must match after double quotes are stripped, since the
                    // two sources may differ in quoting. For example, "\"home\"" and "home" both
                    // become home and match.
                    if (TextUtils.equals(wifiInfo.getBSSID().replace("\"", ""),
                            scanResult.BSSID.replace("\"", ""))) {
                        if (wifiInfo.getSSID() != null && scanResult.SSID != null) {
                            if (TextUtils.equals(wifiInfo.getSSID().replace("\"", ""),
                                    scanResult.SSID.replace("\"", ""))) {
                                WifiNetwork network = new WifiNetwork();
                                // The returned fields are copied from the scan entry as they are,
                                // with any quotes kept; quotes were stripped only for the
                                // comparison.
                                network.ssid = scanResult.SSID;
                                network.bssid = scanResult.BSSID;
                                network.capabilities = scanResult.capabilities;
                                network.level = scanResult.level;
                                network.frequency = scanResult.frequency;
                                if (Build.VERSION.SDK_INT >= 17) {
                                    network.timestamp = scanResult.timestamp;
                                }
                                return network;
                            }
                        }
                    }
                }
            }
        }
        // Fallback when no scan entry matches or none are available. Only SSID, BSSID and, from
        // API 21, frequency are known, so level, capabilities and timestamp keep their zero or
        // null defaults. The SSID keeps whatever quoting WifiInfo gives it.
        WifiNetwork network = new WifiNetwork();
        network.ssid = wifiInfo.getSSID();
        network.bssid = wifiInfo.getBSSID();
        if (Build.VERSION.SDK_INT >= 21) {
            network.frequency = wifiInfo.getFrequency();
        }
        return network;
    }

    /**
     * Returns null, not an empty list, when there is no WifiManager or the call throws; the
     * exception is logged under "evmero" and not rethrown.
     */
    @Nullable
    public static List<ScanResult> getScanResults(Context context) {
        Object proxyResult = PatchProxy.applyOneRefs(context, null, WifiInfoHelper.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (List<ScanResult>) proxyResult;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        // Unlike getCurrentWifi, this method checks no permission first. A thrown exception is
        // caught below, and the method falls through to return null.
        List<ScanResult> scanResults = null;
        try {
            scanResults = wifiManager.getScanResults();
        } catch (Exception e) {
            Azeroth2.INSTANCE.getLogger().e("evmero", "wifiManager.getScanResults() invoke failed", e);
        }
        return scanResults;
    }

    public static final class WifiNetwork implements Serializable {
        public static final long serialVersionUID = 1L;
        @SerializedName("ssid")
        public String ssid;

        @SerializedName("bssid")
        public String bssid;

        /**
         * level and frequency are copied directly from ScanResult or WifiInfo; a 0 means the
         * fallback path did not fill them in.
         */
        @SerializedName("level")
        public int level;

        @SerializedName("frequency")
        public int frequency;

        @SerializedName("capabilities")
        public String capabilities;

        @SerializedName("timestamp")
        public long timestamp;
    }
}
