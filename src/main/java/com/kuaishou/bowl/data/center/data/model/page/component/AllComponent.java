package com.kuaishou.bowl.data.center.data.model.page.component;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The component pages cached for the app, by page code. */
public class AllComponent implements Serializable {

    @SerializedName("pages")
    public Map<String, PageComponentInfo> pages = new HashMap<>();
}
