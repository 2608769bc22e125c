// Stand-in for the middleware hub's API client: there is no SDK-config server here, so requests fail with an API error.
package com.kwai.middleware.azeroth.api;

import api.TypedHolder;
import com.google.gson.JsonObject;
import com.kwai.middleware.azeroth.net.response.AzerothApiError;

import io.reactivex.Observable;

import java.util.Map;

public final class AzerothApi {
    private static final AzerothApi INSTANCE = new AzerothApi();

    private AzerothApi() {
    }

    public static AzerothApi get() {
        return INSTANCE;
    }

    /** Asks for the SDK configs; always fails here. */
    public Observable<TypedHolder<JsonObject>> requestSDKConfig(Map<String, String> params) {
        return Observable.error(new AzerothApiError("SDK config service is not available"));
    }
}
