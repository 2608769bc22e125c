package com.kuaishou.merchant.core.reddot;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Counts carried by a red-dot event. Fields a source does not report keep their defaults. */
public class RedDotEventEntity implements Serializable {

    public static final long serialVersionUID = 1L;

    /** Unread customer-service messages. */
    @SerializedName("count")
    public int mCount;

    /** Unread instant messages. */
    @SerializedName("kimCount")
    public int mKimCount;

    /** Unread messages of the cooperation tab. */
    @SerializedName("cooperateCount")
    public int mCooperateCount;

    /** Unread notifications. */
    @SerializedName("notifyUnreadCount")
    public int mNotifyUnreadCount;

    /** 1 when the account is verified; null when the event says nothing about verification. */
    @Nullable
    @SerializedName("accountVerifyStatus")
    public Integer accountVerifyStatus;

    /** Feedback replies not read yet. */
    @SerializedName("feedBackUnReadCount")
    public int feedBackUnReadCount;
}
