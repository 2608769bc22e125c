package com.kuaishou.link.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/** The data of one page: which page it is and its resources by resource id. */
public class PageData implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("pageBaseInfo")
    public PageBaseInfo pageBaseInfo;

    @SerializedName("resourceDatas")
    public Map<String, Object> resourceDatas;

    public static class PageBaseInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("pageCode")
        public String pageCode;

        @SerializedName("pageName")
        public String pageName;
    }
}
