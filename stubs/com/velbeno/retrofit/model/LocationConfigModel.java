// Network library's location-params config (outside code): which requests may carry location params; the switches allow them everywhere.
package com.velbeno.retrofit.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class LocationConfigModel {
    @SerializedName("allowLLSwitch")
    public boolean mAllowLLSwitch;

    @SerializedName("allowLatLonSwitch")
    public boolean mAllowLatLonSwitch;

    @SerializedName("configList")
    public List<ConfigModel> mConfigModelList;

    /** Whether each business code is allowed at all. */
    @SerializedName("bizTypeMap")
    public Map<String, Boolean> mBizTypeModelMap;
}
