/*
 * Holds a token and request id for network requests in one process-wide instance, created when
 * Holder is first loaded. The values are plain fields with no locking; isTokenValidate needs both
 * to be non-empty, and release clears both.
 */
package com.pingan.pabrlib.http;

import android.text.TextUtils;

public class TokenManager {

    /**
     * 网络请求token
     */
    public String token;
    /**
     * 网络请求 id
     */
    public String requestId;

    public static class Holder {
        public static TokenManager manager = new TokenManager();
    }

    public static TokenManager getInstance() {
        return Holder.manager;
    }

    private TokenManager() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Both must be non-null and non-empty, e.g. a token with a null request id is not valid.
     */
    public boolean isTokenValidate() {
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(requestId);
    }

    public void release() {
        token = null;
        requestId = null;
    }
}
