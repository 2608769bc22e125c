// Stand-in for the network engine's I/O failure type: an IOException with the engine's error code and its internal code.
package aegon.chrome.net;

import java.io.IOException;

public abstract class NetworkException extends IOException {
    public static final int ERROR_HOSTNAME_NOT_RESOLVED = 1;
    public static final int ERROR_INTERNET_DISCONNECTED = 2;
    public static final int ERROR_NETWORK_CHANGED = 3;
    public static final int ERROR_TIMED_OUT = 4;
    public static final int ERROR_CONNECTION_CLOSED = 5;
    public static final int ERROR_CONNECTION_TIMED_OUT = 6;
    public static final int ERROR_CONNECTION_REFUSED = 7;
    public static final int ERROR_CONNECTION_RESET = 8;
    public static final int ERROR_ADDRESS_UNREACHABLE = 9;
    public static final int ERROR_QUIC_PROTOCOL_FAILED = 10;
    public static final int ERROR_OTHER = 11;

    protected NetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    /** One of the ERROR_ constants. */
    public abstract int getErrorCode();

    /** The engine's own code of the failure; 0 when it has none. */
    public abstract int getCronetInternalErrorCode();

    /** Whether trying the same request again may succeed. */
    public abstract boolean immediatelyRetryable();
}
