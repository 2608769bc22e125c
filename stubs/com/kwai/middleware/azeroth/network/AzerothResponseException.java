// Stand-in for the middleware SDK's API error: carries the error response of a failed call.
package com.kwai.middleware.azeroth.network;

import androidx.annotation.NonNull;

import response.ErrorBody;

/** A back-end call failed; the response holds the error code, message and the data sent with the error. */
public class AzerothResponseException extends Exception {

    @NonNull
    public final ErrorBody<?> mResponse;
    public final int mErrorCode;
    public final String mErrorMessage;

    public AzerothResponseException(@NonNull ErrorBody<?> response) {
        super(response.getErrorMessage());
        mResponse = response;
        mErrorCode = response.getErrorCode();
        mErrorMessage = response.getErrorMessage();
    }
}
