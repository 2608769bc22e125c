/*
 * Gson model for one reply in the paged history. The status field also records whether the reply
 * has been read.
 */
package com.kuaishou.biz_profile.feedback.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedBackReplyBeanV2 implements Serializable {
    public static final long serialVersionUID = -5903236356877398366L;

    @SerializedName("status")
    public int status;

    @SerializedName("id")
    public String id;

    @SerializedName("createTime")
    public Long createTime;


    @SerializedName("content")
    public String content;


    @SerializedName("picUrlList")
    public List<String> picUrlList;



    // status 为 1 表示回复已读
    public void setReplyHasRead() {
        // Changes only this object's field; nothing here notifies the server.
        status = 1;
    }

    public boolean getReplyHasRead() {
        // Any value other than 1 counts as unread, including the default 0 when status is absent.
        return status  == 1;
    }

}
