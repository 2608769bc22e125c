/*
 * The private active helper reads the platform's active network, or gives null for a null context
 * or a missing service, and both state queries start from it. getNetworkType then maps the mobile
 * subtype to a generation label, while getHost parses a url with android.net.Uri.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

/**
 * Network state queries and url helpers.
 */
public final class NetworkUtils2 {
    private NetworkUtils2() {
    }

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

    /** "wifi", "mobile" (or the mobile generation like "4g"), or "none". */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        NetworkInfo info = active(context);
        // A network that exists but is not connected, such as one still connecting, also counts as
        // "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Subtypes not listed here give the plain "mobile" label; NETWORK_TYPE_HSPAP, for
            // example, is absent and yields "mobile".
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4g";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5g";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    return "3g";
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return "2g";
                default:
                    return "mobile";
            }
        }
        // Reached for connected networks that are neither Wi-Fi nor mobile, such as ethernet.
        return "unknown";
    }

    /** The host of the url, or null when it has none. */
    public static String getHost(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        // Uri.parse does not validate; a relative string such as "shop/item" has no authority, so
        // getHost returns null.
        return Uri.parse(url).getHost();
    }
}
