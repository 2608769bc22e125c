package com.kuaishou.merchant.core.api.bridge.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Device facts handed to a page: system, model, device name and IMEI. */
public class GetDeviceInfoResult implements Serializable {
    @SerializedName("result")
    public int mResult;

    @SerializedName("sys")
    public String mSys;

    @SerializedName("mod")
    public String mMod;

    @SerializedName("deviceName")
    public String mDeviceName;

    @SerializedName("imei")
    public String mIMEI;
}
