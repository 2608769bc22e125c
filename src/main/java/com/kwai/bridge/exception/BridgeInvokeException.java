package com.kwai.bridge.exception;

/** A bridge method failed; code and message go back to the page, with optional data. */
public class BridgeInvokeException extends RuntimeException {
    private final int code;
    private final Object data;

    public BridgeInvokeException(int code, String message, Object data, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    /** The optional data when it is a Bundle (what result callbacks take), else null. */
    public android.os.Bundle getExtra() {
        return data instanceof android.os.Bundle ? (android.os.Bundle) data : null;
    }
}
