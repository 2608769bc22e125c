package app.network;

import android.content.Context;

import app.util.NetworkUtils2;

/** Names the active network for pages: "WIFI", "2G".."5G", "MOBILE" or "NONE". */
public final class NetworkTypeUtil {
    private NetworkTypeUtil() {
    }

    public static String getNetworkType(Context context) {
        return NetworkUtils2.getNetworkType(context);
    }
}
