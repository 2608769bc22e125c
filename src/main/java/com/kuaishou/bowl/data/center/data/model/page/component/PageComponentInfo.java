package com.kuaishou.bowl.data.center.data.model.page.component;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/** A component page: its tree, page-wide info, each component's data, and its sub pages. */
public class PageComponentInfo implements Serializable {

    @SerializedName("hierarchy")
    public PageComponentHierarchyInfo hierarchy;

    @SerializedName("global")
    public PageComponentGlobalInfo global;

    @SerializedName("data")
    public Map<String, PageComponentDataInfo> data;

    @SerializedName("subPage")
    public Map<String, PageComponentInfo> subPage;
}
