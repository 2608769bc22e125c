package com.kwai.feature.bridges.common.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What a page asks to open in the system browser. */
public class JsBrowserParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("url")
    public String url;
}
