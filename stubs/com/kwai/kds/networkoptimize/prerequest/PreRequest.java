// Stand-in for the RN pre-request engine's request type: its result and error callbacks.
package com.kwai.kds.networkoptimize.prerequest;

import androidx.annotation.Nullable;

public class PreRequest {

    /** Gets the outcome of a pre-request or bridge call: code 0 on success, else an error code and message. */
    public interface ResultCallback<T> {
        void onResult(int code, @Nullable String message, @Nullable T data, @Nullable Object extra);
    }

    /** Gets a pre-request's failure. */
    public interface ErrorCallback {
        void onError(int code, @Nullable String message);
    }
}
