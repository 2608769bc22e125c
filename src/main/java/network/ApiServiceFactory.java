/*
 * Gives callers three static names for one action: each passes the API class to
 * NetworkUtils2.create and returns the service it makes, so all three behave alike.
 */
package network;

import androidx.annotation.NonNull;

import api.config.NetworkUtils2;

/** Creates back-end API services; see {@link NetworkUtils2}. */
public final class ApiServiceFactory {

    private ApiServiceFactory() {
    }

    @NonNull
    public static <T> T create(@NonNull Class<T> api) {
        return NetworkUtils2.create(api);
    }

    @NonNull
    public static <T> T createService(@NonNull Class<T> api) {
        return NetworkUtils2.create(api);
    }

    @NonNull
    public static <T> T createApiService(@NonNull Class<T> api) {
        return NetworkUtils2.create(api);
    }
}
