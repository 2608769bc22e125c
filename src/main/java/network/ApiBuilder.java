package network;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import api.config.RetrofitConfig;
import app.scheduler.SchedulerHolder;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Builds the API client of an SDK (named by {@link #sdkName}) with the SDK's own converter and
 * call-adapter factories, on the app's API host and OkHttp client ({@link RetrofitConfig}).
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
        RetrofitConfig config = new RetrofitConfig(SchedulerHolder.NETWORKING);
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(config.getBaseUrl()).client(config.getClient());
        for (Converter.Factory factory : converterFactories) {
            builder.addConverterFactory(factory);
        }
        for (CallAdapter.Factory factory : callAdapterFactories) {
            builder.addCallAdapterFactory(factory);
        }
        return new Client(builder.build());
    }

    /** The built client: creates the SDK's API services. */
    public static final class Client {
        private final Retrofit retrofit;

        Client(Retrofit retrofit) {
            this.retrofit = retrofit;
        }

        @NonNull
        public <T> T create(@NonNull Class<T> api) {
            return retrofit.create(api);
        }
    }
}
