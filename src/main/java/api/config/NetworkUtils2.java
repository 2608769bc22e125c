package api.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.App;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Creates the API services of the shop's back end and reports the device's connectivity.
 *
 * <p>This build has no connection to the back-end servers: every service call fails at once with
 * an {@link IOException} saying the service is not available (through the returned Observable,
 * Single, Maybe, Flowable or Completable), so callers take their error paths.
 */
public final class NetworkUtils2 {

    public static final String NOT_AVAILABLE = "back-end service not available";

    private static final Map<Class<?>, Object> SHARED = new ConcurrentHashMap<>();

    private NetworkUtils2() {
    }

    /** A new instance of the API interface. */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> T create(@NonNull Class<T> api) {
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api},
                (proxy, method, args) -> invoke(api, proxy, method, args));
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

    private static Object invoke(Class<?> api, Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return api.getName() + " (not available)";
            }
        }
        IOException error = new IOException(NOT_AVAILABLE + ": " + api.getSimpleName() + "." + method.getName());
        Class<?> type = method.getReturnType();
        if (type == Observable.class) {
            return Observable.error(error);
        }
        if (type == Single.class) {
            return Single.error(error);
        }
        if (type == Maybe.class) {
            return Maybe.error(error);
        }
        if (type == Flowable.class) {
            return Flowable.error(error);
        }
        if (type == Completable.class) {
            return Completable.error(error);
        }
        if (type == void.class) {
            return null;
        }
        throw new UnsupportedOperationException(error.getMessage(), error);
    }

    /** The shared instance of a shop (merchant) API interface. */
    @NonNull
    public static <T> T getMerchantApiService(@NonNull Class<T> api) {
        return getService(api);
    }
}
