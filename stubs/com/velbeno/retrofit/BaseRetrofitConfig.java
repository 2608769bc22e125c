// Stand-in for the network library's Retrofit configuration base: builds the OkHttp client, Gson and Retrofit of one API host from overridable parts.
package com.velbeno.retrofit;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.util.concurrent.TimeUnit;

import app.network.RequestSigner;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.AzerothAccount;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.Call;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Subclasses give the base URL and may replace the client, interceptors, header parameters, Gson
 * and call/observable adaptation. {@link #buildRetrofit()} puts them together.
 */
public abstract class BaseRetrofitConfig implements RetrofitClient, MediaSourceManager {
    public static final int DEFAULT_TIMEOUT_SECONDS = 15;

    private final Scheduler scheduler;
    private final int retryTimes;
    private Gson gson;

    public BaseRetrofitConfig(Scheduler scheduler) {
        this(scheduler, 0);
    }

    public BaseRetrofitConfig(Scheduler scheduler, int retryTimes) {
        this.scheduler = scheduler;
        this.retryTimes = retryTimes;
    }

    public abstract String getBaseUrl();

    /** The scheduler the calls run on. */
    public Scheduler getScheduler() {
        return scheduler;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public boolean isNetworkMonitorEnabled() {
        return true;
    }

    public boolean isSignatureEnabled() {
        return createSigner() != null;
    }

    @Nullable
    public RequestSigner createSigner() {
        return null;
    }

    @Nullable
    public ParamsInterceptor.Params createHeaderFactory() {
        return null;
    }

    @Nullable
    public Interceptor createInterceptor() {
        return null;
    }

    @Nullable
    public Interceptor getInterceptor() {
        return createInterceptor();
    }

    @Nullable
    public EventListener.Factory createEventListenerFactory() {
        return null;
    }

    public Gson createGson() {
        return new Gson();
    }

    public Gson getGson() {
        if (gson == null) {
            gson = createGson();
        }
        return gson;
    }

    /** Timeouts, and the session cookies of the account that the middleware holds. */
    public OkHttpClient.Builder createClientBuilder(int timeoutSeconds) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .cookieJar(ACCOUNT_COOKIES);
    }

    /** Sends the signed-in account's user id and pass token as cookies; keeps nothing. */
    static final CookieJar ACCOUNT_COOKIES = new CookieJar() {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            AzerothAccount account = Azeroth2.J.k();
            List<Cookie> cookies = new ArrayList<>();
            if (account != null && account.userId != null && account.userPassToken != null) {
                cookies.add(new Cookie.Builder().domain(url.host()).name("userId").value(account.userId).build());
                cookies.add(new Cookie.Builder().domain(url.host()).name("passToken").value(account.userPassToken).build());
            }
            return cookies;
        }
    };

    /** Timeouts, the header parameters, the extra interceptor and the event listener factory. */
    public OkHttpClient buildOkHttpClient() {
        OkHttpClient.Builder builder = createClientBuilder(DEFAULT_TIMEOUT_SECONDS);
        ParamsInterceptor.Params params = createHeaderFactory();
        if (params != null) {
            builder.addInterceptor(new ParamsInterceptor(params));
        }
        Interceptor interceptor = getInterceptor();
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        EventListener.Factory factory = createEventListenerFactory();
        if (factory != null) {
            builder.eventListenerFactory(factory);
        }
        return builder.build();
    }

    public OkHttpClient getClient() {
        return buildOkHttpClient();
    }

    /** Lets a subclass wrap each call; unchanged by default. */
    public Call<Object> adaptCall(Call<Object> call) {
        return call;
    }

    /**
     * Lets a subclass add steps to each API observable. The call runs on the scheduler; its results
     * come to the main thread by default, as the app's screens take them.
     */
    public Observable<?> wrapObservable(Observable<?> observable, Call<Object> call, Annotation[] annotations) {
        return scheduler == null ? observable : observable.observeOn(AndroidSchedulers.mainThread());
    }

    public Retrofit buildRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** Hands each Retrofit call to {@link #adaptCall}. */
    @Override
    public retrofit2.Call<Object> decorateCall(retrofit2.Call<Object> call) {
        return adaptCall(call);
    }

    /** Hands each API observable to {@link #wrapObservable}. */
    @Override
    public Observable<?> decorateObservable(Observable<?> observable, retrofit2.Call<Object> call, Annotation[] annotations) {
        return wrapObservable(observable, call, annotations);
    }
}
