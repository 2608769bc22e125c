/*
 * Holds one Gson-parsed string "result" field from a response, serializable with a fixed version
 * ID.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Result implements Serializable {

    public static final long serialVersionUID = -6618231549354356950L;
    @SerializedName("result")
    public String result;
}
