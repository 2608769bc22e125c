// Stand-in for the Azeroth hub's named API requester: a request of the path on the app's API host,
// handed on to the hub's API requester, whose answer goes to the callback.
package com.kwai.middleware.azeroth;

import java.util.Map;

import app.host.HostResolver;
import callback.ResultCallback;

public final class AzerothRequester {
    private final String name;
    private final boolean refresh;

    AzerothRequester(String name, boolean refresh) {
        this.name = name;
        this.refresh = refresh;
    }

    public <T> void request(String path, Map<String, String> params, Class<T> type, ResultCallback<T> callback) {
        String host = HostResolver.resolve(null);
        Azeroth.get().newApiRequesterBuilder(name)
                .setBaseUrl(host.endsWith("/") ? host.substring(0, host.length() - 1) : host)
                .build()
                .request(path, params, type, new network.ResultCallback<T>() {
                    @Override
                    public void onSuccess(T result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure(throwable);
                        }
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
