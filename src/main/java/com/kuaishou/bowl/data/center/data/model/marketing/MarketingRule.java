package com.kuaishou.bowl.data.center.data.model.marketing;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One marketing rule: where it comes from and the events that fire it. */
public class MarketingRule implements Serializable {

    @SerializedName("ruleId")
    public String ruleId;

    @SerializedName("ruleSource")
    public String ruleSource;

    @SerializedName("version")
    public String version;

    @SerializedName("ruleEventInfo")
    public RuleEventModel ruleEventInfo;
}
