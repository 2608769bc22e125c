/*
 * Error reply for Gson with the result code fixed at -1 and the message serialized under
 * "error_msg".
 */
package app.bridge6;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse extends BaseResult {
    @SerializedName("error_msg")
    public final String errorMsg;

    public ErrorResponse(String errorMsg) {
        super(-1);
        this.errorMsg = errorMsg;
    }
}
