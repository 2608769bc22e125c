/*
 * Answers connectivity questions from the active network that the system ConnectivityManager
 * reports, and reads the current Wi-Fi SSID from WifiManager. Service creation is passed straight
 * to NetworkUtils2.create. The three connection checks share the private active lookup, so a null
 * context or a missing system service reads as no connection. getWifiSsid does its own null
 * handling and returns "" in those cases.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import api.config.NetworkUtils2;

/**
 * Network state queries, and the Retrofit services the app talks to its server with.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * Returns null when the context is null or the system gives no ConnectivityManager, and every
     * caller treats that null as not connected.
     */
    @SuppressWarnings("deprecation")
    private static NetworkInfo active(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = active(context);
        // Returns false for a network that is still connecting, or one connected over another
        // transport.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @SuppressWarnings("deprecation")
    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** The current wifi name without quotes, or "" when unknown. */
    @SuppressWarnings("deprecation")
    public static String getWifiSsid(Context context) {
        if (context == null) {
            return "";
        }
        // Looks up WifiManager through the application context rather than the context that was
        // passed in.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // UNKNOWN_SSID is the placeholder the platform returns when the name cannot be read, so it
        // is reported as "" just like a missing name.
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        // The platform wraps a readable name in double quotes, so "\"Office\"" becomes Office.
        // Every quote character is removed, not only the outer pair.
        return ssid.replace("\"", "");
    }

    /** A Retrofit service for the API interface, on the app's API host (see {@link NetworkUtils2}). */
    public static <T> T create(Class<T> service) {
        return NetworkUtils2.create(service);
    }
}
