// Stand-in for the middleware SDK's API error: carries the error response of a failed call.
package com.kwai.middleware.azeroth.network;

import androidx.annotation.NonNull;

import network.ErrorResponse;

/** A back-end call failed; the response holds the error code, message and any error body. */
public class AzerothResponseException extends Exception {

    @NonNull
    public final ErrorResponse<?> mResponse;
    public final int mErrorCode;
    public final String mErrorMessage;

    public AzerothResponseException(@NonNull ErrorResponse<?> response) {
        super(response.getErrorMessage());
        mResponse = response;
        mErrorCode = response.getErrorCode();
        mErrorMessage = response.getErrorMessage();
    }
}
