package com.kuaishou.merchant.core.api.bridge.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One common request parameter looked up by key; mResult is 1 on success or an error code. */
public class GetparamWithKeyResult implements Serializable {
    @SerializedName("result")
    public int mResult;

    @SerializedName("value")
    public String value;
}
