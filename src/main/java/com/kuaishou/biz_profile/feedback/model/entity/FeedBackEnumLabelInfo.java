/*
 * Gson model for the enum-label response. enumInfoMap holds the list of feedback question types,
 * each a FeedBackLabelInfoV2.
 */
package com.kuaishou.biz_profile.feedback.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedBackEnumLabelInfo implements Serializable {
    /**
     * Stays null when the response lacks enumInfoMap.
     */
    @SerializedName("enumInfoMap")
    public EnumInfoMap map;

    public static class EnumInfoMap implements Serializable {

        public static final long serialVersionUID = -5903233456877398366L;


        @SerializedName("feedbackQuestionType")
        public List<FeedBackLabelInfoV2> feedbackQuestionType;

    }
    public static final long serialVersionUID = -5903233456877398366L;


}
