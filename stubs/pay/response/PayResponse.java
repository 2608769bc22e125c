// Payment gateway's response (outside code): the result code, its message and the raw data of a gateway call.
package pay.response;

import androidx.annotation.Nullable;

public class PayResponse {
    /** 1 means success, as the gateway reports it. */
    public int result;
    @Nullable
    public String errorMsg;
    /** The "data" object as JSON text; null when the response has none. */
    @Nullable
    public String data;

    public boolean isSuccess() {
        return result == 1;
    }
}
