/*
 * Gson-mapped settings read from snake_case keys: a maximum guide count, a download address and
 * two text variants, with int constants 1 and 2 declared beside them.
 */
package com.kuaishou.biz_home.homepage.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CsGuideBean implements Serializable {

    public static final int CONTENT_TYPE_A = 1;
    public static final int CONTENT_TYPE_B = 2;
    public static final long serialVersionUID = -5344874001045892917L;
    @SerializedName("max_guide_count")
    public int mMaxGuideCount;
    @SerializedName("download_url")
    public String mDownloadUrl;
    @SerializedName("content_a")
    public String mContentA;
    @SerializedName("content_b")
    public String mContentB;

}
