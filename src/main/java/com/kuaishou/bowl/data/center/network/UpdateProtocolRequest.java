package com.kuaishou.bowl.data.center.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Body of the request that refreshes some resources of one page. */
public class UpdateProtocolRequest implements Serializable {

    @SerializedName("pageCode")
    public String pageCode;

    /** Comma-separated resource codes. */
    @SerializedName("resourceCodes")
    public String resourceCodes;
}
