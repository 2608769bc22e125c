/*
 * Gson model that stores a response's "redirectUrl" field in mUrl.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerServiceBean implements Serializable {
    public static final long serialVersionUID = -8295068593968417244L;

    @SerializedName("redirectUrl")
    public String mUrl;
}
