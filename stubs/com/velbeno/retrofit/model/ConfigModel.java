// Network library's location-params config (outside code): one business and the request paths allowed to carry its location params.
package com.velbeno.retrofit.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigModel {
    @SerializedName("bizCode")
    public String mBizCode;

    /** Paths that may carry the coarse "ll" param. */
    @SerializedName("llWhiteList")
    public List<String> mLLWhiteList;

    /** Paths that never carry the coarse "ll" param. */
    @SerializedName("llBlackList")
    public List<String> mLLBlackList;

    /** Paths that never carry the precise "lat"/"lon" params. */
    @SerializedName("latlonBlackList")
    public List<String> mLatlonBlackList;

    /** Paths that may carry the precise "lat"/"lon" params. */
    @SerializedName("latlonWhiteList")
    public List<String> mLatlonWhiteList;
}
