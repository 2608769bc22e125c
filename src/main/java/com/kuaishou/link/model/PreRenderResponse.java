package com.kuaishou.link.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Answer of the material requests: result 1 is success; data holds the materials per resource. */
public class PreRenderResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("result")
    public int result;

    @SerializedName("error_msg")
    public String errorMsg;

    @SerializedName("data")
    public PreRenderData data;
}
