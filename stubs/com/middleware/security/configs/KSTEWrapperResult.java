// Device security SDK (outside code): the result of one wrap (encrypt/sign) call of the security wrapper.
package com.middleware.security.configs;

/** The wrapped bytes, or an error code and message when the wrap failed. */
public class KSTEWrapperResult {
    public final int errorCode;
    public final byte[] output;
    public final String message;

    public KSTEWrapperResult(int errorCode, byte[] output, String message) {
        this.errorCode = errorCode;
        this.output = output;
        this.message = message;
    }

    public boolean isSuccess() {
        return errorCode == 0 && output != null;
    }
}
