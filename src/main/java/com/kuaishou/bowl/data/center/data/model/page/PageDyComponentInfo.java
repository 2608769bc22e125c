package com.kuaishou.bowl.data.center.data.model.page;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentDataInfo;

import java.util.Map;

/** The data of one component instance on a page: its protocol data plus instance values. */
public class PageDyComponentInfo extends PageComponentDataInfo {

    @SerializedName("instanceId")
    public String instanceId;

    /** Data shared by all components of the page. */
    @SerializedName("commonData")
    public JsonElement commonData;

    /** Parameters handed to the renderer. */
    @SerializedName("mapParams")
    public Map<String, Object> mapParams;
}
