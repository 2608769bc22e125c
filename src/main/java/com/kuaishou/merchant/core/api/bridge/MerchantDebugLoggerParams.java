package com.kuaishou.merchant.core.api.bridge;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/** Arguments of the openDebugLogger bridge call: level (3 info, 4 warn, 5 error, else debug), tag, message, extras. */
public class MerchantDebugLoggerParams implements Serializable {
    @SerializedName("logType")
    public int mLogType;

    @SerializedName("tag")
    public String mTag;

    @SerializedName("msg")
    public String mMsg;

    @SerializedName("params")
    public Map<String, Object> mParams;
}
