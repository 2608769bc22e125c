package com.velbeno.passport;

/** Outcome of a token refresh. */
public interface TokenRefreshListener {

    /**
     * The refresh ran. refreshed is false when no refresh was needed or allowed; token is the new
     * service token (or an empty string).
     */
    void onSuccess(boolean refreshed, String token);

    void onFailed(Throwable throwable);
}
