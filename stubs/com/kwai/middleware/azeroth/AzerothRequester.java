// Stand-in for the Azeroth hub's named API requester: no server is reachable here, so every request reports a failure to its callback.
package com.kwai.middleware.azeroth;

import java.io.IOException;
import java.util.Map;

import callback.ResultCallback;

public final class AzerothRequester {
    private final String name;
    private final boolean refresh;

    AzerothRequester(String name, boolean refresh) {
        this.name = name;
        this.refresh = refresh;
    }

    public <T> void request(String path, Map<String, String> params, Class<T> type, ResultCallback<T> callback) {
        if (callback != null) {
            callback.onFailure(new IOException("no server for requester \"" + name + "\": " + path));
        }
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
