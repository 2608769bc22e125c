package api.config;

import androidx.annotation.NonNull;

/** API services of the account screens and the connectivity check; see {@link NetworkUtils2}. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    @NonNull
    public static <T> T getService(@NonNull Class<T> api) {
        return NetworkUtils2.getService(api);
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtils2.isNetworkAvailable();
    }
}
