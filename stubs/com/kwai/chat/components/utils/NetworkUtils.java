// Outside code (the IM SDK's components): network state checks.
package com.kwai.chat.components.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** Whether some network is connected (or connecting); false without a context. */
    @SuppressWarnings("deprecation")
    public static boolean hasNetwork(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnectedOrConnecting();
        } catch (SecurityException e) {
            return false;
        }
    }
}
