/*
 * Gson model for one entry of feedbackQuestionType in the enum-label response, with a numeric id,
 * a name and a desc.
 */
package com.kuaishou.biz_profile.feedback.model.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedBackLabelInfoV2 implements Serializable {
    public static final long serialVersionUID = -5903233456877398366L;

    @SerializedName("id")
    public int id;

    @SerializedName("desc")
    public String desc;

    @SerializedName("name")
    public String name;


    /**
     * Null when the response omits subLabels.
     */
    @Nullable
    @SerializedName("subLabels")
    public String subLabels;
}
