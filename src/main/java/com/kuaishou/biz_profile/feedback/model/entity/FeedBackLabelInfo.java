/*
 * Gson model for one question type returned by fetchLabels: a numeric questionType and its
 * description, questionTypeDesc.
 */
package com.kuaishou.biz_profile.feedback.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedBackLabelInfo implements Serializable {
    public static final long serialVersionUID = -5903233456877398366L;

    @SerializedName("questionType")
    public int questionType;

    @SerializedName("questionTypeDesc")
    public String questionTypeDesc;
}
