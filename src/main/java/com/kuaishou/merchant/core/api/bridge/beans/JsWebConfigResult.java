/*
 * Gson-mapped output pairing an integer result with a string value under the JSON fields result
 * and value.
 */
package com.kuaishou.merchant.core.api.bridge.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JsWebConfigResult implements Serializable {
    @SerializedName("result")
    public int mResult;
    @SerializedName("value")
    public String mValue;


}
