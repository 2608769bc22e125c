// Stand-in for the network library's Retrofit client contract: one API host's Retrofit, built from its configuration.
package com.velbeno.retrofit;

import io.reactivex.Scheduler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** What a holder of an API client needs: the host, the scheduler, the OkHttp client and the Retrofit. */
public interface RetrofitClient {
    String getBaseUrl();

    Scheduler getScheduler();

    OkHttpClient getClient();

    Retrofit buildRetrofit();
}
