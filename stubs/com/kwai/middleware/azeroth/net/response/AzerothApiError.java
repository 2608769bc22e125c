// Stand-in for the middleware hub's API error: the HTTP status, the server's result code and message of a failed API call.
package com.kwai.middleware.azeroth.net.response;

public class AzerothApiError extends RuntimeException {
    /** HTTP status, or 0 when no response arrived. */
    public int httpCode;
    /** The server's result field, or 0 when the body was not read. */
    public int resultCode;
    public String errorMessage;

    public AzerothApiError(int httpCode, int resultCode, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.httpCode = httpCode;
        this.resultCode = resultCode;
        this.errorMessage = errorMessage;
    }

    public AzerothApiError(String errorMessage) {
        this(0, 0, errorMessage, null);
    }

    /** The error of the network layer as an API error; its message and cause are kept. */
    public static AzerothApiError fromLeiaApiError(Throwable error) {
        if (error instanceof AzerothApiError) {
            return (AzerothApiError) error;
        }
        return new AzerothApiError(0, 0, error == null ? null : error.getMessage(), error);
    }

    @Override
    public String toString() {
        return "AzerothApiError{httpCode=" + httpCode + ", resultCode=" + resultCode + ", message=" + errorMessage + "}";
    }
}
