// Stand-in for the network library's Retrofit setup contract: the parts (base URL, client, Gson, scheduler, common params) a service's Retrofit is built from.
package com.velbeno.retrofit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import okhttp3.OkHttpClient;
import retrofit2.Call;

public interface CommonParamsProcessor {

    String getBaseUrl();

    OkHttpClient getClient();

    Gson getGson();

    /** The scheduler results are delivered on; null for none. */
    @Nullable
    Scheduler getScheduler();

    /** The parameters every request of this service carries; null for none. */
    @Nullable
    default Params getParams() {
        return null;
    }

    /** Lets the config wrap each call before it is adapted; unchanged by default. */
    default Call<Object> decorateCall(Call<Object> call) {
        return call;
    }

    /** Lets the config add steps to each API observable; unchanged by default. */
    default Observable<?> decorateObservable(Observable<?> observable, Call<Object> call, Annotation[] annotations) {
        return observable;
    }

    /** Adds the fields every request URL query and body carry. */
    interface RequestParams2 {
        void processUrlParams(@NonNull Map<String, String> params);

        void processBodyParams(@NonNull Map<String, String> params);
    }

    /** What every request carries: headers plus URL and body fields. */
    interface Params extends RequestParams2 {
        @NonNull
        Map<String, String> getHeaders();
    }

    /** A mutable set of settings shared by the services that use it. */
    class ParamsConfig implements c_2.b_2 {
        private final java.util.Map<String, Object> values = new java.util.concurrent.ConcurrentHashMap<>();

        public void put(@NonNull String key, @Nullable Object value) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
        }

        @Nullable
        public Object get(@NonNull String key) {
            return values.get(key);
        }
    }
}
