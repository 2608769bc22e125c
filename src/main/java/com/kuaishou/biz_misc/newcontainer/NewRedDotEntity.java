/*
 * Extends the red-dot event payload with a target url and an integer redDot value, both read by
 * Gson from same-named JSON keys.
 */
package com.kuaishou.biz_misc.newcontainer;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.merchant.core.reddot.RedDotEventEntity;

public class NewRedDotEntity extends RedDotEventEntity {
    public static final long serialVersionUID = -5903233456877398310L;
    @SerializedName("url")
    public String url;
    @SerializedName("redDot")
    public int redDot;
}
