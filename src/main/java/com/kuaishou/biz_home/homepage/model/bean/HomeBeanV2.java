/*
 * Top-level Gson payload for the homepage: a list of component beans, each typed as BaseDataBean,
 * and a long cacheTimestamp value.
 */
package com.kuaishou.biz_home.homepage.model.bean;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.merchant.core.model.BaseDataBean;

import java.io.Serializable;
import java.util.List;

public class HomeBeanV2 implements Serializable {
    public static final long serialVersionUID = -5095834249496497290L;
    @SerializedName("components")
    public List<BaseDataBean> mComponents;
    @SerializedName("cacheTimestamp")
    public long cacheTimestamp;
}
