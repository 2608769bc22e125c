/*
 * Gson model for the older feedback history response, holding the submitted entries under
 * feedbackList with no paging cursor.
 */
package com.kuaishou.biz_profile.feedback.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedBackHistoryBean implements Serializable {
    public static final long serialVersionUID = -5903236156877398366L;


    @SerializedName("feedbackList")
    public List<FeedBackListBean> feedbackList;
}
