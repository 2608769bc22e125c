package com.kuaishou.bowl.data.center.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One resource slot of a page (a pendant area, a popup, a banner) and the materials it shows. */
public class ResourceItem implements Serializable {

    @SerializedName("baseInfo")
    public BaseInfo baseInfo;

    @SerializedName("materialDatas")
    public List<MaterialDataItem> materialDatas = new ArrayList<>();

    @SerializedName("regionDecorativeInfo")
    public Map<String, Object> regionDecorativeInfo;

    @SerializedName("isDelete")
    public boolean isDelete;

    @SerializedName("version")
    public String version;

    public boolean isDelete() {
        return isDelete;
    }

    /** True when both carry the same non-null version. */
    public boolean isSameVersion(ResourceItem other) {
        return other != null && version != null && version.equals(other.version);
    }

    /** Identity of the resource slot. */
    public static class BaseInfo implements Serializable {
        @SerializedName("resourceCode")
        public String resourceCode;

        @SerializedName("resourceType")
        public int resourceType;

        @SerializedName("resourceName")
        public String resourceName;
    }
}
