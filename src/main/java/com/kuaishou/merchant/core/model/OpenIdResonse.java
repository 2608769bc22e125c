/*
 * Holds a Gson-parsed response whose boolean "data" field says whether two accounts are the same
 * user.
 */
package com.kuaishou.merchant.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OpenIdResonse implements Serializable {

    public static final long serialVersionUID = 1188492684509590046L;
    /**
     * true 是同一账号，false 不是同一账号
     */
    @SerializedName("data")
    public boolean mSameUser;
}
