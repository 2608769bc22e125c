/*
 * Gson bean carrying a method name and a params string. The nested Params holds checkCode and
 * channelId but is not referenced by the outer fields.
 */
package com.kuaishou.merchant.core.kyb.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KybCheckToken implements Serializable {
    public static final long serialVersionUID = 7993707797051037726L;

    @SerializedName("method")
    public String method;
    /**
     * Typed as String, so Gson fills it only when "params" holds a JSON string.
     */
    @SerializedName("params")
    public String mParams;

    public static class Params implements Serializable{
        @SerializedName("checkCode")
        public String checkCode;
        @SerializedName("channelId")
        public String channelId;
    }
}
