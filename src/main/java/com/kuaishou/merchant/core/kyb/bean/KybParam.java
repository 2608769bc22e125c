/*
 * Gson bean pairing a url with a raw Map of parameters read from the "params" key.
 */
package com.kuaishou.merchant.core.kyb.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class KybParam implements Serializable {
    public static final long serialVersionUID = 7993707797051037726L;

    @SerializedName("url")
    public String url;
    @SerializedName("params")
    public Map mParam;
}
