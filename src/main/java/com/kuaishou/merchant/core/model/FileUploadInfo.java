/*
 * Gson model for an upload response. The url field is filled from the JSON key "fileName",
 * alongside an integer result and "error_msg".
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileUploadInfo implements Serializable {
    public static final long serialVersionUID = 2923337535392104521L;
    @SerializedName("fileName")
    public String url;

    @SerializedName("result")
    public int result;

    @SerializedName("error_msg")
    public String errorMsg;
}
