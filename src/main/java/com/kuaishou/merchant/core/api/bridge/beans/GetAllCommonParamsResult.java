package com.kuaishou.merchant.core.api.bridge.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/** All common request parameters handed to the page, minus the ones kept private. */
public class GetAllCommonParamsResult implements Serializable {
    @SerializedName("result")
    public int mResult;

    @SerializedName("params")
    public Map<String, String> params;
}
