package com.kuaishou.bowl.data.center.data.model;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.bowl.data.center.data.model.marketing.MarketingRule;
import com.kuaishou.bowl.data.center.data.model.marketing.MarketingRuleInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The bowl protocol of the app: the pages with their resources, plus the marketing rules. */
public class BowlData implements Serializable {

    @SerializedName("pageDatas")
    public List<PageData> pageDatas = new ArrayList<>();

    @SerializedName("marketingRule")
    public MarketingRuleInfo marketingRule;

    @SerializedName("marketingRuleDatas")
    public List<MarketingRule> marketingRuleDatas;

    @SerializedName("dialogManageConfig")
    public Map<String, Object> dialogManageConfig;

    @SerializedName("version")
    public String version;

    /** True when the response answers an aggregate (incremental) request. */
    @SerializedName("aggregateRequest")
    public boolean aggregateRequest;

    /** True when an aggregate response still replaces everything. */
    @SerializedName("allUpdate")
    public boolean allUpdate;
}
