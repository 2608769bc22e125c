/*
 * A generic Gson-mapped reply envelope holding an integer result, two error texts read from
 * different JSON keys, and a typed data payload.
 */
package com.kuaishou.merchant.core.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseDataBean<T> implements Serializable {
    public static final long serialVersionUID = -5903233456877398366L;
    @SerializedName("result")
    public int result;
    @SerializedName("err_msg")
    public String errorMsg;
    @SerializedName("errorMsg")
    public String message;
    @SerializedName("data")
    public T data;
}
