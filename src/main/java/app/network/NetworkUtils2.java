package app.network;

import android.net.Uri;

/** URL helpers of the network module. */
public final class NetworkUtils2 {
    private NetworkUtils2() {
    }

    /** The host of the URL; null when it has none or can't be parsed. */
    public static String getHost(String url) {
        if (url == null) {
            return null;
        }
        try {
            return Uri.parse(url.trim()).getHost();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
