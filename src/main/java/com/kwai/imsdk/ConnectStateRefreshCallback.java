package com.kwai.imsdk;

/**
 * Handed to OnKwaiConnectListener.onTokenInvalidated: the app answers once it has a fresh login
 * token, or reports that it could not get one.
 */
public interface ConnectStateRefreshCallback {
    void onRefreshed(String token, String security);

    void onRefreshFailed(int errorCode, String errorMessage);
}
