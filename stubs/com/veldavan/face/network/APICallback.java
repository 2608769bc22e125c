// Face-verify SDK (outside code): the answer of one call to the verify server.
package com.veldavan.face.network;

public interface APICallback<T> {
    void onSuccess(T data);

    /** errorCode is the SDK's result code; protocol is the raw answer when there was one. */
    void onError(String errorCode, String errorMsg, String protocol);
}
