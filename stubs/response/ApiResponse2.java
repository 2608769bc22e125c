// Network layer (outside code): the common result body of the app's APIs, of which only the result code is read.
package response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An API answer that carries no data; a plain instance stands for "done, nothing to return".
 */
public class ApiResponse2 implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 1 means success. */
    @SerializedName("result")
    public int mResult = 1;

    @SerializedName("error_msg")
    public String mErrorMessage;
}
