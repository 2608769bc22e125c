package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Agreements the seller still has to accept: which page (by page name or H5 path) shows which
 * agreement page code, and the data of the agreement popup itself.
 */
public class AgreementInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Page name or URL path -> agreement page code. */
    @SerializedName("pageKeyMap")
    public Map<String, String> pageKeyMap = new HashMap<>();

    @SerializedName("pageCode")
    public String pageCode;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("url")
    public String url;
}
