package api.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.App;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.network.NetworkConfig;
import app.scheduler.SchedulerHolder;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Creates the API services of the shop's back end and reports the device's connectivity.
 *
 * <p>Each service is built by the app's own Retrofit setup: {@link RetrofitConfig} gives the base
 * URL, the OkHttp client with the header and bridge interceptors, the gson with
 * ResponseDeserializer and the call adaptation, and {@link NetworkConfig} puts them together.
 * Calls run on the network scheduler.
 */
public final class NetworkUtils2 {

    private static final Map<Class<?>, Object> SHARED = new ConcurrentHashMap<>();

    private NetworkUtils2() {
    }

    /**
     * A new instance of the API interface. A method whose interface names no request (no HTTP
     * method or parameter annotation that Retrofit reads) cannot be sent: its call fails through
     * the returned Observable, Single, Maybe, Flowable or Completable, as a failed request does.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> T create(@NonNull Class<T> api) {
        T service = NetworkConfig.createService(new RetrofitConfig(SchedulerHolder.NETWORKING), api);
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
            try {
                return method.invoke(service, args);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof IllegalArgumentException && cause.getStackTrace().length > 0
                        && cause.getStackTrace()[0].getClassName().startsWith("retrofit2.")) {
                    Class<?> type = method.getReturnType();
                    if (type == Observable.class) {
                        return Observable.error(cause);
                    } else if (type == Single.class) {
                        return Single.error(cause);
                    } else if (type == Maybe.class) {
                        return Maybe.error(cause);
                    } else if (type == Flowable.class) {
                        return Flowable.error(cause);
                    } else if (type == Completable.class) {
                        return Completable.error(cause);
                    }
                }
                throw cause;
            }
        });
    }

    @NonNull
    public static <T> T createApi(@NonNull Class<T> api) {
        return create(api);
    }

    @NonNull
    public static <T> T createApiService(@NonNull Class<T> api) {
        return create(api);
    }

    @NonNull
    public static <T> T createService(@NonNull Class<T> api) {
        return create(api);
    }

    /** Service whose request bodies are JSON. */
    @NonNull
    public static <T> T createJsonService(@NonNull Class<T> api) {
        return create(api);
    }

    /** The instance of the API interface kept for the whole process. */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> T getService(@NonNull Class<T> api) {
        return (T) SHARED.computeIfAbsent(api, NetworkUtils2::create);
    }

    @NonNull
    public static <T> T getSharedService(@NonNull Class<T> api) {
        return getService(api);
    }

    public static boolean isNetworkConnected() {
        App app = App.Companion.getOrCreateInstance();
        Context context = app != null ? app.getApplication() : null;
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    /** The shared instance of a shop (merchant) API interface. */
    @NonNull
    public static <T> T getMerchantApiService(@NonNull Class<T> api) {
        return getService(api);
    }
}
