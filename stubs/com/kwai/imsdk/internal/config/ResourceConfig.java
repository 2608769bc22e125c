// Outside code (the IM SDK's resource rules): the versioned resource configuration; its data is the rules as a nested JSON string.
package com.kwai.imsdk.internal.config;

import com.google.gson.annotations.SerializedName;

public class ResourceConfig {
    @SerializedName("version")
    public int version;
    @SerializedName("data")
    public String mData;
}
