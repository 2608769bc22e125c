package com.kuaishou.link.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/** The pre-render data of a link page: its base info and its resources by resource id. */
public class PreRenderData implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("pageBaseInfo")
    public PageData.PageBaseInfo pageBaseInfo;

    @SerializedName("resourceDatas")
    public Map<String, ResourceItem> resourceDatas;
}
