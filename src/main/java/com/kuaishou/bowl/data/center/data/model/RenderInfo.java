package com.kuaishou.bowl.data.center.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** How a material is rendered: the render engine type and the bundle/page url it loads. */
public class RenderInfo implements Serializable {

    @SerializedName("renderType")
    public String renderType;

    @SerializedName("renderUrl")
    public String renderUrl;
}
