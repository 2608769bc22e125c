/*
 * Gson model for one reply in the older history, with its text, id, two times, replyUser and a
 * numeric readStatus.
 */
package com.kuaishou.biz_profile.feedback.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedBackReplyBean implements Serializable {
    public static final long serialVersionUID = -5903236356877398366L;

    @SerializedName("replyContent")
    public String replyContent;

    @SerializedName("replyId")
    public int replyId;

    /**
     * orderTime is a long, while replyTime is kept as a string.
     */
    @SerializedName("orderTime")
    public long orderTime;


    @SerializedName("replyTime")
    public String replyTime;


    @SerializedName("replyUser")
    public String replyUser;


    @SerializedName("readStatus")
    public int readStatus;
}
