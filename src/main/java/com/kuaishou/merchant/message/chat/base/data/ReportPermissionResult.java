/*
 * Gson model filled from the keys reportProhibition, allowMaxMessageNum and reason; absent keys
 * leave false, 0 and null.
 */
package com.kuaishou.merchant.message.chat.base.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportPermissionResult implements Serializable {

    @SerializedName("reportProhibition")
    public boolean mReportProhibition;

    @SerializedName("allowMaxMessageNum")
    public int mAllowMaxMessageNum;

    @SerializedName("reason")
    public String mReason;
}
