package com.kuaishou.bowl.data.center.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One condition of a material's matching rule: which matcher (tag) checks it and the values it accepts. */
public class ConditionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("tagName")
    public String tagName;

    @SerializedName("operator")
    public String operator;

    @SerializedName("values")
    public Object[] values;
}
