package com.kuaishou.bowl.data.center.data.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** One page of the bowl protocol: its base info and its resources by resource code. */
public class PageData implements Serializable {

    @SerializedName("pageBaseInfo")
    public PageBaseInfo pageBaseInfo;

    @SerializedName("resourceDatas")
    public Map<String, ResourceItem> resourceDatas = new HashMap<>();

    @SerializedName("pageResourceControlInfo")
    public JsonElement pageResourceControlInfo;
}
