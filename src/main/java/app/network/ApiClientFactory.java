package app.network;

import androidx.annotation.NonNull;

/** Creates the back-end API services of the shop (see {@link api.config.NetworkUtils2}). */
public final class ApiClientFactory {

    private ApiClientFactory() {
    }

    @NonNull
    public static <T> T create(@NonNull Class<T> service) {
        return api.config.NetworkUtils2.create(service);
    }
}
