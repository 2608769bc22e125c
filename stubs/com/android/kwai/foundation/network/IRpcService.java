// Network library (outside code): the marker of an annotated RPC interface (path, method, deserializer
// and recognizer given by annotations), and the callback its calls answer through.
package com.android.kwai.foundation.network;

public interface IRpcService {
    interface Callback<T> {
        void onSuccess(T result);

        void onFailure(Throwable error);
    }
}
