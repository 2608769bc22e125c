/*
 * Gson model for an unread count response. unreadCount is 0 when the field is absent.
 */
package com.kuaishou.biz_profile.feedback.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedBackUnReadCountInfo implements Serializable {

    public static final long serialVersionUID = -5903236356877398366L;

    @SerializedName("unreadCount")
    public int unreadCount;
}
