package com.kwai.imsdk;

/**
 * Result of an IM call that returns no value.
 */
public interface KwaiCallback extends KwaiErrorCallback {

    void onSuccess();

    void onError(int errorCode, String errorMessage);
}
