package com.kuaishou.bowl.data.center.data.model.marketing;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One marketing rule; a newer version replaces an older one and isDelete removes it. */
public class MarketingRuleItem implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("ruleId")
    public String ruleId;

    @SerializedName("version")
    public String version;

    @SerializedName("isDelete")
    public boolean isDelete;

    @SerializedName("rule")
    public String rule;
}
