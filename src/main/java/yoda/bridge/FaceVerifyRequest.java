package yoda.bridge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What a page asks a face verification for: the business it is for and its raw params. */
public class FaceVerifyRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("bizName")
    public String bizName;

    @SerializedName("params")
    public String params;

    @SerializedName("reportTicket")
    public String reportTicket;
}
