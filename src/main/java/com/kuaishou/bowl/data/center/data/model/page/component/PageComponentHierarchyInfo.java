package com.kuaishou.bowl.data.center.data.model.page.component;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** The component tree of a page: each component id to the ids of its children. */
public class PageComponentHierarchyInfo implements Serializable {

    @SerializedName("root")
    public String root;

    @SerializedName("structure")
    public Map<String, List<String>> structure;
}
