package com.kuaishou.bowl.data.center.data.model.marketing;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The marketing rules sent with the bowl data, with the protocol and least bundle version they need. */
public class MarketingRuleInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("protocolVersion")
    public String protocolVersion;

    @SerializedName("minBundleVersion")
    public String minBundleVersion;

    @SerializedName("datas")
    public List<MarketingRuleItem> datas;
}
