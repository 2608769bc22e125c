package com.kuaishou.link.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** How a material is rendered: the url of its page and the kind of renderer. */
public class RenderInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("renderUrl")
    public String renderUrl;

    @SerializedName("renderType")
    public String renderType;
}
