/*
 * Reports whether the device has a connected active network. A null context, a missing
 * connectivity service or no active network all give false.
 */
package app.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state of the device. */
public final class NetworkUtils2 {
    private NetworkUtils2() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        // The deprecated NetworkInfo API is read here, which is why the warning is suppressed
        // above.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
