// Stand-in for the Azeroth hub's named API requester: a form POST of the params to the app's API host + path over OkHttp; the JSON reply is read by gson into the asked type, and a reply whose "result" is not 1 fails with the server's message.
package com.kwai.middleware.azeroth;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import app.host.HostResolver;
import callback.ResultCallback;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class AzerothRequester {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final String name;
    private final boolean refresh;

    AzerothRequester(String name, boolean refresh) {
        this.name = name;
        this.refresh = refresh;
    }

    public <T> void request(String path, Map<String, String> params, Class<T> type, ResultCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
        }
        String base = HostResolver.resolve(null);
        Request request = new Request.Builder()
                .url(base.substring(0, base.length() - 1) + (path.startsWith("/") ? path : "/" + path))
                .post(form.build()).build();
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String body = r.body() != null ? r.body().string() : "";
                    if (!r.isSuccessful()) {
                        throw new IOException(name + ": HTTP " + r.code() + " for " + path);
                    }
                    JsonElement json = JsonParser.parseString(body);
                    if (json.isJsonObject() && json.getAsJsonObject().has("result")
                            && json.getAsJsonObject().get("result").getAsInt() != 1) {
                        JsonObject object = json.getAsJsonObject();
                        throw new IOException(object.has("error_msg") ? object.get("error_msg").getAsString() : body);
                    }
                    deliver(callback, GSON.fromJson(json, type), null);
                } catch (Exception e) {
                    deliver(callback, null, e);
                }
            }
        });
    }

    private static <T> void deliver(ResultCallback<T> callback, T value, Throwable error) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                callback.onFailure(error);
            } else {
                callback.onSuccess(value);
            }
        });
    }

    /** Builds a requester for one API name. */
    public static final class Builder {
        private final String name;
        private boolean refresh;

        Builder(String name) {
            this.name = name;
        }

        public Builder setRefresh(boolean refresh) {
            this.refresh = refresh;
            return this;
        }

        public AzerothRequester build() {
            return new AzerothRequester(name, refresh);
        }
    }
}
