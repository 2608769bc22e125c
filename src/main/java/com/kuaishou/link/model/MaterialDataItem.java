package com.kuaishou.link.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * One material (popup, widget, list cover) the traffic server chose for a page: its id, how it
 * renders and the data it renders with; the matcher adds the page and resource it was found for.
 */
public class MaterialDataItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("materialId")
    public long materialId;

    @SerializedName("materialMap")
    public Map<String, Object> materialMap;

    @SerializedName("renderInfo")
    public RenderInfo renderInfo;

    /** Matching rules copied from the configured material. */
    public transient Object ruleMatcherInfo;

    /** When the material may show, copied from the configured material. */
    public transient Object triggerTimings;

    public transient Object token;

    public transient Object triggerType;

    public transient Object currentPage;

    @SerializedName("pageCode")
    public String pageCode;

    @SerializedName("resourceType")
    public String resourceType;

    @SerializedName("resourceId")
    public String resourceId;
}
