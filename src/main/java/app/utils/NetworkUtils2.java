package app.utils;

import android.content.Context;

/** Network facts used by the platform bridge. */
public final class NetworkUtils2 {
    private NetworkUtils2() {
    }

    /** "WIFI", "2G".."5G", "MOBILE" or "NONE". */
    public static String getNetworkType(Context context) {
        return app.util.NetworkUtils2.getNetworkType(context);
    }
}
