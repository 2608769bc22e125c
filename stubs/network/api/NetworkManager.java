// Stand-in for the shop's network stack: hands out API clients for the shop's API host (app.host.HostResolver); no server is behind it here.
package network.api;

import androidx.annotation.Nullable;

import com.velbeno.retrofit.BaseRetrofitClient;

import app.host.HostResolver;
import okhttp3.OkHttpClient;

/** The app's network stack and its client factory. */
public final class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();

    private final Factory factory = new Factory();

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public Factory getFactory() {
        return factory;
    }

    /** Builds API clients; they share one OkHttp client. */
    public static final class Factory {
        private final OkHttpClient client = new OkHttpClient();

        /**
         * A client of the shop's API host. config names another host's settings (none are known
         * here, so null and any other value give the API host); signed asks for signed requests,
         * which this stack does not add.
         */
        public BaseRetrofitClient create(@Nullable Object config, boolean signed) {
            return new BaseRetrofitClient(HostResolver.resolve(null), client);
        }
    }
}
