// Azeroth middleware (outside code): the error its API requester raises for a failed call, with the HTTP status and the request.
package com.kwai.middleware.azeroth.network;

import androidx.annotation.Nullable;

import okhttp3.Request;

public class AzerothApiException extends Exception {

    /** HTTP status of the response, or 0 when none arrived. */
    public final int mHttpCode;
    @Nullable
    public final Request mRequest;

    public AzerothApiException(int httpCode, @Nullable Request request, String message, @Nullable Throwable cause) {
        super(message, cause);
        this.mHttpCode = httpCode;
        this.mRequest = request;
    }

    /** The same, with the failure first: (cause, request, HTTP status, message). */
    public AzerothApiException(@Nullable Exception cause, @Nullable Request request, int httpCode, String message) {
        this(httpCode, request, message, cause);
    }
}
