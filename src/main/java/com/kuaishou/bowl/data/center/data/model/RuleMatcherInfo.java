package com.kuaishou.bowl.data.center.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** The conditions a material must meet before it shows. */
public class RuleMatcherInfo implements Serializable {

    @SerializedName("conditionList")
    public List<ConditionInfo> conditionList;

    /** How the conditions combine: "AND" (all must match) or "OR" (one is enough). */
    @SerializedName("logicalOperator")
    public String logicalOperator;
}
