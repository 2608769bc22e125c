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

    /** A light JSON form for logs: the page code and the codes of its resources. */
    public com.google.gson.JsonObject getSimpleJson() {
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        json.addProperty("pageCode", pageBaseInfo == null ? null : pageBaseInfo.pageCode);
        com.google.gson.JsonArray codes = new com.google.gson.JsonArray();
        if (resourceDatas != null) {
            for (String code : resourceDatas.keySet()) {
                codes.add(code);
            }
        }
        json.add("resourceCodes", codes);
        return json;
    }

    /** Whether other is the same page: both have base info with the same page code. */
    public boolean isTheSamePage(PageData other) {
        return other != null && pageBaseInfo != null && other.pageBaseInfo != null
                && pageBaseInfo.pageCode != null && pageBaseInfo.pageCode.equals(other.pageBaseInfo.pageCode);
    }
}
