// Stand-in for the web container kernel's error: a failure with the container's numeric code.
package com.kwai.yoda.kernel;

public class YodaException extends Exception {

    private final int code;

    public YodaException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
