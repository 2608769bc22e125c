/*
 * Holds the Gson-mapped reply with a list of upload token strings and one expireTime for the whole
 * list.
 */
package com.kwai.middleware.login.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Several upload tokens asked for at once. */
public class UploadTokens implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("uploadTokens")
    public List<String> mUploadTokens;

    @SerializedName("expireTime")
    public long mExpireTime;
}
