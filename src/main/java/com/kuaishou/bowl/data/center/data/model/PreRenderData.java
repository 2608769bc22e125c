package com.kuaishou.bowl.data.center.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/** Data of a pre-render answer: the resource slots, by resource id, with their materials. */
public class PreRenderData implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("resourceDatas")
    public Map<String, ResourceItem> resourceDatas;
}
