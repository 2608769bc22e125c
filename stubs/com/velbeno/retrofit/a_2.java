// Stand-in for the network library's host config under its compiled short name: a Retrofit config whose base host is b() and extra interceptor v().
package com.velbeno.retrofit;

import androidx.annotation.Nullable;

import io.reactivex.Scheduler;
import okhttp3.Interceptor;

public abstract class a_2 extends BaseRetrofitConfig {

    public a_2(Scheduler scheduler) {
        super(scheduler);
    }

    public a_2(Scheduler scheduler, int retryTimes) {
        super(scheduler, retryTimes);
    }

    /** The base host of the service. */
    public abstract String b();

    /** An interceptor added to the service's client, or null. */
    @Nullable
    public Interceptor v() {
        return null;
    }

    @Override
    public String getBaseUrl() {
        return b();
    }

    @Nullable
    @Override
    public Interceptor createInterceptor() {
        return v();
    }
}
