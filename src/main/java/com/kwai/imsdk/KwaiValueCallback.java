package com.kwai.imsdk;

/** Told the value an IM request produced, or its error. */
public interface KwaiValueCallback<T> extends KwaiErrorCallback {
    void onSuccess(T value);

    /** An error that comes with the value the request got before failing; by default told as a plain error. */
    default void onError(int errorCode, String errorMsg, T value) {
        onError(errorCode, errorMsg);
    }
}
