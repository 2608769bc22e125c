package apiresponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Body of a generic back-end request: the result code (1 for success) and the error message. */
public class ApiResponse2 implements Serializable {
    public static final long serialVersionUID = 1L;

    @SerializedName("result")
    public int result;

    @SerializedName("error_msg")
    public String errorMsg;
}
