package com.kuaishou.bowl.data.center.data.model.live.agreement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** How an agreement pendant's component is rendered: the render engine type and its bundle. */
public class ComponentInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("renderType")
    public String renderType;

    @SerializedName("bundleId")
    public String bundleId;

    @SerializedName("componentName")
    public String componentName;

    /** What the pendant shows: 10 a cover, 30 and 80 banners. */
    @SerializedName("componentType")
    public int componentType;
}
