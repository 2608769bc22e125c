package com.kuaishou.bowl.data.center.data.model.page.component;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Answer of the page-component request: result 1 means success; data is the root page's components. */
public class PageComponentResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("result")
    public int result;

    @SerializedName("error_msg")
    public String errorMsg;

    @SerializedName("data")
    public PageComponentInfo data;
}
