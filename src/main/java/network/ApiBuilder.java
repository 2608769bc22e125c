package network;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import api.config.NetworkUtils2;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * Stand-in for the API client builder of an SDK (named by {@link #sdkName}): this build has no
 * connection to the back-end servers, so the services it builds come from {@link NetworkUtils2}
 * and every call fails as not available. The factories are only recorded.
 */
public final class ApiBuilder {

    public final String sdkName;
    public final List<Converter.Factory> converterFactories = new ArrayList<>();
    public final List<CallAdapter.Factory> callAdapterFactories = new ArrayList<>();

    public ApiBuilder(@NonNull String sdkName) {
        this.sdkName = sdkName;
    }

    /** Replaces the converter factories. */
    public ApiBuilder setConverterFactories(@NonNull List<? extends Converter.Factory> factories) {
        converterFactories.clear();
        converterFactories.addAll(factories);
        return this;
    }

    /** Replaces the call-adapter factories. */
    public ApiBuilder setCallAdapterFactories(@NonNull List<? extends CallAdapter.Factory> factories) {
        callAdapterFactories.clear();
        callAdapterFactories.addAll(factories);
        return this;
    }

    public Client build() {
        return new Client();
    }

    /** The built client: creates the SDK's API services. */
    public static final class Client {
        @NonNull
        public <T> T create(@NonNull Class<T> api) {
            return NetworkUtils2.create(api);
        }
    }
}
