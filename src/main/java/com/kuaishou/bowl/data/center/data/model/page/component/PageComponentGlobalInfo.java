package com.kuaishou.bowl.data.center.data.model.page.component;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Page-wide values of a component page: common data, the page's own config and its tracking. */
public class PageComponentGlobalInfo implements Serializable {

    @SerializedName("commonData")
    public JsonElement commonData;

    @SerializedName("pageConfig")
    public JsonElement pageConfig;

    @SerializedName("track")
    public PageTrackInfo track;
}
