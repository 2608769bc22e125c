package com.kwai.middleware.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the "cdnIcons" list of a user profile: an icon address on one CDN host.
 */
public class CDNIcon implements Serializable {

    public static final long serialVersionUID = 1L;

    @SerializedName(value = "cdn")
    public String mCdn;

    @SerializedName(value = "url")
    public String mUrl;
}
