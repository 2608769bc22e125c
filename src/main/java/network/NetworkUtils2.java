/*
 * Classifies the device's current connection for callers that need a yes/no answer or a short
 * lower-case label. Every public method starts from the private activeInfo lookup and turns a null
 * result into false or "none". A missing context, a missing service or a refused permission
 * therefore all read as offline. getNetworkType names the transport, and getMobileType goes one
 * step further by mapping a cellular connection's subtype to its generation.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Connectivity checks against the system ConnectivityManager. */
public final class NetworkUtils2 {
    private NetworkUtils2() {}

    /**
     * Also catches the SecurityException that getActiveNetworkInfo throws when the app lacks the
     * network-state permission, so that case yields null too.
     */
    @SuppressWarnings("deprecation")
    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** True when a network is connected or connecting. */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        // Unlike isNetworkConnected, this counts a network that is still being set up.
        return info != null && info.isConnectedOrConnecting();
    }

    /** True when a network is connected. */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /** "wifi", "mobile", "ethernet", another type name in lower case, or "none". */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that is only connecting reports "none" here, even though isNetworkAvailable
        // returns true for it.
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
                // Any other transport is named by its lower-cased type name, so a type name such
                // as "BLUETOOTH" gives "bluetooth". A null type name gives "unknown".
                return info.getTypeName() == null ? "unknown" : info.getTypeName().toLowerCase();
        }
    }

    /** Mobile generation of the active connection: "2g", "3g", "4g", "5g", "wifi", "unknown" or "none". */
    @SuppressWarnings("deprecation")
    public static String getMobileType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Wi-Fi is tested before the mobile check so that it reports "wifi". Ethernet and every
        // other non-mobile transport report "unknown".
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "unknown";
        }
        // Maps the cellular subtype to a generation. Any subtype outside these lists, such as
        // NETWORK_TYPE_UNKNOWN, gives "unknown".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "unknown";
        }
    }
}
