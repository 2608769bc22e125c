// Stand-in for the auth SDK's authorization response: the auth code or access token the platform returned.
package com.kwai.middleware.authcore.api;

import androidx.annotation.Nullable;

/** What a successful authorization returned: an auth code, an access token, or both. */
public class BaseResponse {

    @Nullable
    private final String code;
    @Nullable
    private final String accessToken;

    public BaseResponse(@Nullable String code, @Nullable String accessToken) {
        this.code = code;
        this.accessToken = accessToken;
    }

    @Nullable
    public String getCode() {
        return code;
    }

    @Nullable
    public String getAccessToken() {
        return accessToken;
    }
}
