// Tracking part of a component page's global info (page-dynamic engine model): the page's log name and its url-package params.
package com.kuaishou.bowl.data.center.data.model.page.component;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class PageTrackInfo implements Serializable {

    @SerializedName("page2")
    public String page2;

    @SerializedName("urlPackageParams")
    public Map<String, Object> urlPackageParams;

    public String getPage2() {
        return page2;
    }

    public Map<String, Object> getUrlPackageParams() {
        return urlPackageParams;
    }
}
