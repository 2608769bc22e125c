// Outside code: the network library's reply envelope of type T, read here for its result code.
package netbase;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<T> {
    /** The server's result code for the request. */
    @SerializedName("result")
    public int mResult;
}
