package com.kuaishou.bowl.data.center.data.model.marketing;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Parameters of one rule event, as tag/values pairs (e.g. tag "delay" with the seconds). */
public class EventCondition implements Serializable {

    @SerializedName("conditionList")
    public List<SubCondition> conditionList;

    public static class SubCondition implements Serializable {
        @SerializedName("tagName")
        public String tagName;

        @SerializedName("operator")
        public String operator;

        @SerializedName("values")
        public Object[] values;
    }
}
