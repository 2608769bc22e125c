package com.kwai.imsdk;

/** Told when an IM request fails, with the error code and message. */
public interface KwaiErrorCallback {
    void onError(int errorCode, String errorMsg);
}
