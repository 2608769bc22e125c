package com.kwai.feature.bridges.common.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a page asks the date picker for: title, style ("dark" or "light"), picker type (2 picks a
 * time too), the preselected moment and the allowed range (0 and 0 for none), as epoch ms.
 */
public class DatePickerInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("title")
    public String mTitle;

    @SerializedName("style")
    public String mStyle;

    @SerializedName("timeType")
    public int mTimeType;

    @SerializedName("defaultTimestamp")
    public long mDefaultTimestamp;

    @SerializedName("startTimestamp")
    public long mStartTimestamp;

    @SerializedName("endTimestamp")
    public long mEndTimestamp;

    @SerializedName("forceDialogTop")
    public boolean mForceDialogTop;

    @SerializedName("useDialogStyle")
    public boolean mUseDialogStyle;
}
