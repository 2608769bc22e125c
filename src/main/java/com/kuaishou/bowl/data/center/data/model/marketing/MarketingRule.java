package com.kuaishou.bowl.data.center.data.model.marketing;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.bowl.data.center.data.IConditionItem;
import com.kuaishou.bowl.data.center.data.model.RuleMatcherInfo;

import java.io.Serializable;

/** One marketing rule: where it comes from and the events that fire it. */
public class MarketingRule implements Serializable, IConditionItem {

    @SerializedName("ruleId")
    public String ruleId;

    @SerializedName("ruleSource")
    public String ruleSource;

    @SerializedName("version")
    public String version;

    @SerializedName("ruleEventInfo")
    public RuleEventModel ruleEventInfo;

    @SerializedName("ruleMatcherInfo")
    public RuleMatcherInfo ruleMatcherInfo;

    /** Set when the rule is triggered: the event id of that trigger. */
    public transient String token;

    @Override
    public String getId() {
        return ruleId;
    }

    @Override
    public RuleMatcherInfo getRuleMatcherModel() {
        return ruleMatcherInfo;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getVersion() {
        return version;
    }
}
