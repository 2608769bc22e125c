package com.kuaishou.bowl.data.center.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The basic info of a page: its code and where its materials come from (1: by page name only). */
public class PageBaseInfo implements Serializable {

    @SerializedName("pageCode")
    public String pageCode;

    @SerializedName("pageSource")
    public int pageSource;
}
