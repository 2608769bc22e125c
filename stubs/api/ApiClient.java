// Stand-in for the face-verify SDK's client of the verify server: there is no verify server here,
// so every request answers, on the main thread, that the network could not reach it.
package api;

import android.os.Handler;
import android.os.Looper;

import com.veldavan.face.network.APICallback;

import core.MvvmComponentFragment;

import java.util.Map;

public final class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();

    private final Handler main = new Handler(Looper.getMainLooper());

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /** Sends the request {@code params}; the answer goes to {@code callback}. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void request(Map<String, Object> params, final APICallback callback) {
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(MvvmComponentFragment.NETWORK_ERROR, "verify server not reachable", null);
            }
        });
    }
}
