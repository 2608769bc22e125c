/*
 * Gson-mapped input carrying a key, a value and a callback name, each read from the JSON field of
 * the same name.
 */
package com.kuaishou.merchant.core.api.bridge.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JsWebConfigParams implements Serializable {
    @SerializedName("key")
    public String mKey;
    @SerializedName("value")
    public String mValue;
    @SerializedName("callback")
    public String mCallback;
}
