/*
 * Gson model for one entry of the older feedback history: the question text and type description,
 * the attached picture URLs and its replies.
 */
package com.kuaishou.biz_profile.feedback.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedBackListBean implements Serializable {
    public static final long serialVersionUID = -5903236256877398366L;

    @SerializedName("createTime")
    public String createTime;

    @SerializedName("feedbackId")
    public int feedbackId;

    /**
     * orderTime is a numeric long, unlike createTime above, which is kept as a string.
     */
    @SerializedName("orderTime")
    public long orderTime;

    @SerializedName("questionDetail")
    public String questionDetail;

    @SerializedName("questionTypeDesc")
    public String questionTypeDesc;

    @SerializedName("picUrl")
    public List<String> picUrl;


    @SerializedName("reply")
    public List<FeedBackReplyBean> reply;
}
