/*
 * Carries an IM error code and message as an IOException, built either from a code and message
 * pair that it wraps in a new Response, or from an existing Response whose fields it copies;
 * getMessage returns the stored message.
 */
package com.velbeno.gifshow.message.exception;

import com.kwai.imsdk.internal.client.Response;

import java.io.IOException;

public class KwaiIMException extends IOException {

    /**
     * Transient, so serializing the exception leaves the response out.
     */
    public final transient Response<?> mResponse;
    public final int mErrorCode;
    public final String mErrorMessage;

    public KwaiIMException(int errorCode, String errorMsg) {
        mResponse = new Response<>();
        mResponse.setResultCode(errorCode);
        mResponse.setErrorMsg(errorMsg);
        mErrorCode = errorCode;
        mErrorMessage = errorMsg;
    }

    public KwaiIMException(Response<?> response) {
        mResponse = response;
        mErrorCode = mResponse.getResultCode();
        mErrorMessage = mResponse.getErrorMsg();
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String getMessage() {
        return mErrorMessage;
    }
}
