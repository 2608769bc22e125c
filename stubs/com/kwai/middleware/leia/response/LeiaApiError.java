// Network middleware (outside code): the error of a failed API call, with the HTTP status and the server's result code.
package com.kwai.middleware.leia.response;

import androidx.annotation.Nullable;

public class LeiaApiError extends RuntimeException {
    /** HTTP status, or 0 when no response arrived. */
    public final int httpCode;
    /** The server's result field, or 0 when the body was not read. */
    public final int resultCode;
    @Nullable
    public final String errorMessage;

    public LeiaApiError(int httpCode, int resultCode, @Nullable String errorMessage, @Nullable Throwable cause) {
        super(errorMessage, cause);
        this.httpCode = httpCode;
        this.resultCode = resultCode;
        this.errorMessage = errorMessage;
    }

    /** Any failure of a call as an API error; an API error is returned as it is, others keep their message and cause. */
    public static LeiaApiError from(@Nullable Throwable error) {
        if (error instanceof LeiaApiError) {
            return (LeiaApiError) error;
        }
        return new LeiaApiError(0, 0, error == null ? null : error.getMessage(), error);
    }

    @Override
    public String toString() {
        return "LeiaApiError{httpCode=" + httpCode + ", resultCode=" + resultCode + ", message=" + errorMessage + "}";
    }
}
