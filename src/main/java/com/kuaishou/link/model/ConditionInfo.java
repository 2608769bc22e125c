package com.kuaishou.link.model;

import com.google.gson.annotations.SerializedName;

/**
 * One condition of a link rule as the server sends it: the kind of condition, the operator (EQ,
 * GE, LE, BETWEEN, ...) and the operand values.
 */
public class ConditionInfo {

    @SerializedName("conditionType")
    public String conditionType;

    @SerializedName("conditionOperator")
    public String conditionOperator;

    @SerializedName("values")
    public Object[] values;
}
