/*
 * Static NetworkPlugin fallbacks that ignore the plugin. Retry is off, and the interceptor list,
 * the single interceptor and the Dns are all null, matching the @Nullable marks.
 */
package app.account;

import androidx.annotation.Nullable;

import app.network.Dns;

import java.util.List;

import okhttp3.Interceptor;

/**
 * Default implementations for {@link NetworkPlugin}.
 */
public final class NetworkHelper {

    public static boolean isRetryEnabled(NetworkPlugin plugin) {
        return false;
    }

    @Nullable
    public static List getInterceptors(NetworkPlugin plugin) {
        return null;
    }

    @Nullable
    public static Interceptor getInterceptor(NetworkPlugin plugin) {
        return null;
    }

    @Nullable
    public static Dns getDns(NetworkPlugin plugin) {
        return null;
    }
}
