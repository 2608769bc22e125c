package com.kwai.yoda.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The web container's app config answer: config per business, as sent by the server. */
public class AppConfigParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("bizList")
    public JsonObject mBizList;

    @SerializedName("version")
    public String mVersion;
}
