package com.kwai.middleware.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A token that allows one upload (e.g. an avatar) to the file service. */
public class UploadToken implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("uploadToken")
    public String mUploadToken;

    @SerializedName("expireTime")
    public long mExpireTime;
}
