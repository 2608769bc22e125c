package com.kwai.imsdk.internal.data;

/** A failed IM request inside a stream: the result code, the message and the error payload the server sent. */
public class FailureException extends Exception {
    private final int resultCode;
    private final String errorMsg;
    private final byte[] errorData;

    public FailureException(int resultCode, String errorMsg) {
        this(resultCode, errorMsg, null);
    }

    public FailureException(int resultCode, String errorMsg, byte[] errorData) {
        super(errorMsg);
        this.resultCode = resultCode;
        this.errorMsg = errorMsg;
        this.errorData = errorData;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public byte[] getErrorData() {
        return errorData;
    }

    /** A fallback value the failing request still has, e.g. locally stored data; null if none. */
    private Object value;

    public FailureException setValue(Object value) {
        this.value = value;
        return this;
    }

    public Object getValue() {
        return value;
    }
}
