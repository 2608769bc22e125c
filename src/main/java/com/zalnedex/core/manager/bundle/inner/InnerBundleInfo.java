package com.zalnedex.core.manager.bundle.inner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Description of one script bundle as the bundle service and test pages send it (JSON). */
public class InnerBundleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("bundleId")
    public String bundleId;

    @SerializedName("versionCode")
    public int versionCode;

    @SerializedName("version")
    public String version;

    @SerializedName("url")
    public String url;

    @SerializedName("md5")
    public String md5;

    @Override
    public String toString() {
        return "InnerBundleInfo{bundleId=" + bundleId + ", versionCode=" + versionCode + ", version=" + version + "}";
    }
}
