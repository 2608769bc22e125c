package com.kuaishou.link.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Answer of a bowl (page data) request: result 1 is success. */
public class BowlResponse<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("result")
    public int result;

    @SerializedName("error_msg")
    public String errorMsg;

    @SerializedName("data")
    public T data;
}
