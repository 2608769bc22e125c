package com.kuaishou.link.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** One resource (slot) of a link page and the materials answered for it. */
public class ResourceItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("materialDatas")
    public List<MaterialDataItem> materialDatas;
}
