package com.kwai.imsdk;

/** Told the value an IM request produced, or its error. */
public interface KwaiValueCallback<T> extends KwaiErrorCallback {
    void onSuccess(T value);
}
