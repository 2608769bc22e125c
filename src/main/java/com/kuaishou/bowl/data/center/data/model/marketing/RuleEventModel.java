package com.kuaishou.bowl.data.center.data.model.marketing;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The events of a marketing rule; any one of the conditions fires it. */
public class RuleEventModel implements Serializable {

    @SerializedName("conditionList")
    public List<Condition> conditionList = new ArrayList<>();

    /** One event type (enter live, stay ...) with its parameters. */
    public static class Condition implements Serializable {
        @SerializedName("eventType")
        public String eventType;

        @SerializedName("eventParam")
        public EventCondition eventParam;
    }
}
