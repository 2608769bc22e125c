/*
 * Tells whether the device has a connected active network. The connectivity service is reached
 * through the application held by the app singleton, so callers need no context of their own.
 */
package app.network;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.kuaishou.merchant.core.App;

/** Whether the device has a connected network. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected() {
        Application app = App.Companion.requireInstance().getApplication();
        // If no application is available the answer is false, just as it is when the service or
        // the active network is missing.
        if (app == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
