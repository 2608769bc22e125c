/*
 * Gson model for one record of the paged history in FeedBackHistoryBeanV2. It holds a string id,
 * the content, its picture URLs, pageName and pageCode, and its V2 replies.
 */
package com.kuaishou.biz_profile.feedback.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedBackListBeanV2  implements Serializable {
    public static final long serialVersionUID = -5903236356877398366L;

    @SerializedName("id")
    public String id;

    /**
     * Boxed Long, so it is null when the response omits createTime.
     */
    @SerializedName("createTime")
    public Long createTime;

    @SerializedName("content")
    public String content;

    @SerializedName("questionTypeDesc")
    public String questionTypeDesc;

    @SerializedName("picUrlList")
    public List<String> picUrlList;

    @SerializedName("pageName")
    public String pageName;

    @SerializedName("pageCode")
    public String pageCode;


    @SerializedName("reply")
    public List<FeedBackReplyBeanV2> reply;
}
