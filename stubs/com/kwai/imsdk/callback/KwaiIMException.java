// Outside code (the IM SDK's public error type): a failed IM request with its code and message.
package com.kwai.imsdk.callback;

/** An IM request that failed, with the error code and message the caller reports. */
public class KwaiIMException extends Exception {
    private final int errorCode;
    private final String errorMessage;

    public KwaiIMException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
