package com.kuaishou.merchant.core.api.bridge.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The current network type ("wifi", "4g", ...) handed to a page. */
public class GetNetworkTypeResult implements Serializable {
    @SerializedName("result")
    public int mResult;

    @SerializedName("net")
    public String mNet;
}
