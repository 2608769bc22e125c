package com.kuaishou.link.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The data of the pages the link layer decorates, one entry per page. */
public class BowlData implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("pageDatas")
    public List<PageData> pageDatas;
}
