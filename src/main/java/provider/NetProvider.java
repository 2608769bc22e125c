// The TK runtime's network provider: the runtime's requests go over OkHttp, a relative URL to the app's API host.
package provider;

import java.io.IOException;

import app.config9.AppConfig;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetProvider {
    public interface Callback {
        void onResult(int code, String body, Throwable error);
    }

    /**
     * One client is shared by every request, so all calls share its connection pool and
     * dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void request(String url, String method, String body, Callback callback) {
        // A relative url does not parse alone. For example "/a/b" is resolved against the API host
        // into that host plus /a/b. If neither the url nor the host parses, the callback gets -1
        // and nothing is sent.
        HttpUrl base = HttpUrl.parse(AppConfig.getOpenIdHost());
        HttpUrl target = HttpUrl.parse(url);
        if (target == null && base != null) {
            target = base.resolve(url);
        }
        if (target == null) {
            if (callback != null) {
                callback.onResult(-1, null, new IllegalArgumentException("bad url: " + url));
            }
            return;
        }
        // A null method means GET, and the upper-casing lets "post" match below.
        String verb = method == null ? "GET" : method.toUpperCase();
        boolean needsBody = "POST".equals(verb) || "PUT".equals(verb) || "PATCH".equals(verb);
        // GET never gets a body. POST, PUT and PATCH always get one, an empty JSON string when
        // body is null, because OkHttp rejects these methods without a body. Other verbs get a
        // body only when one is given.
        RequestBody requestBody = "GET".equals(verb) || (body == null && !needsBody) ? null
                : RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body == null ? "" : body);
        Request request = new Request.Builder().url(target).method(verb, requestBody).build();
        // The callbacks below run on OkHttp's worker thread, not the main thread.
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onResult(-1, null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the response releases its connection, also on the early return below.
                try (Response r = response) {
                    String text;
                    try {
                        text = r.body() != null ? r.body().string() : null;
                    } catch (IOException e) {
                        if (callback != null) {
                            callback.onResult(-1, null, e);
                        }
                        return;
                    }
                    if (callback != null) {
                        // Every HTTP status, 404 or 500 included, arrives with a null error, so
                        // callers must check the code.
                        callback.onResult(r.code(), text, null);
                    }
                }
            }
        });
    }
}
