/*
 * Holds one found user as Gson reads it, with nickname, user id and avatar, and is Serializable so
 * it can travel inside SearchResponse.
 */
package com.kuaishou.merchant.message.search.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TargetUser implements Serializable {
    public static final long serialVersionUID = 3867793578107504546L;

    @SerializedName("nickname")
    public String mNickName;

    @SerializedName("userId")
    public String mUserId;

    @SerializedName("avatar")
    public String mAvatar;
}
