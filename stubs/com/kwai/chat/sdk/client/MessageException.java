// Outside code (the IM link SDK's error): a message operation that failed, with its code.
package com.kwai.chat.sdk.client;

public class MessageException extends Exception {
    private final int errorCode;

    public MessageException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
