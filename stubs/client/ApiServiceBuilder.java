// Stand-in for the network middleware's API service builder: there are no API servers here, so
// every call of a service it creates fails with an API error.
package client;

import com.kwai.middleware.azeroth.net.response.AzerothApiError;

import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import netconfig.NetConfigBase;
import params.ApiParams;

public class ApiServiceBuilder {
    private final String name;
    private NetConfigBase apiRouter;
    private ApiParams apiParams;
    private int retryTimes;

    /** name labels the service (e.g. "abtest"). */
    public ApiServiceBuilder(String name) {
        this.name = name;
    }

    public ApiServiceBuilder setApiRouter(NetConfigBase apiRouter) {
        this.apiRouter = apiRouter;
        return this;
    }

    public ApiServiceBuilder setApiParams(ApiParams apiParams) {
        this.apiParams = apiParams;
        return this;
    }

    public ApiServiceBuilder setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
        return this;
    }

    public ApiService build() {
        return new ApiService(name);
    }

    /** Makes implementations of retrofit-style API interfaces. */
    public static final class ApiService {
        private final String name;

        ApiService(String name) {
            this.name = name;
        }

        /** Observable methods emit an AzerothApiError; other methods return null. */
        @SuppressWarnings("unchecked")
        public <T> T create(Class<T> api) {
            return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return name + " service " + api.getName();
                    }
                }
                if (method.getReturnType() == Observable.class) {
                    return Observable.error(new AzerothApiError(name + " API service is not available"));
                }
                return null;
            });
        }
    }
}
