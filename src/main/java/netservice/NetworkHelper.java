package netservice;

import androidx.annotation.NonNull;

import api.config.NetworkUtils2;

/** Back-end services of the home page, and whether the device can reach the back end. */
public final class NetworkHelper {

    private NetworkHelper() {
    }

    @NonNull
    public static <T> T createService(@NonNull Class<T> api) {
        return NetworkUtils2.create(api);
    }

    /** Whether the device has a network connection. */
    public static boolean isEnabled() {
        return NetworkUtils2.isNetworkConnected();
    }
}
