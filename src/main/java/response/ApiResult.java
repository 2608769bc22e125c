package response;

import com.google.gson.annotations.SerializedName;

/** Envelope of a back-end answer: result code (1 is success), message and data. */
public class ApiResult<T> {

    @SerializedName("result")
    public int result;

    @SerializedName("error_msg")
    public String errorMsg;

    @SerializedName("data")
    public T data;

    public int getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return result == 1;
    }
}
