/*
 * Gson model of a staff status response: a result code and error message, the status data, and a
 * business status that is null when the server sends none.
 */
package com.kuaishou.merchant.message.home.data;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CsStaffStatusResponse implements Serializable {

    @SerializedName("error_msg")
    public String mErrorMsg;

    @SerializedName("result")
    public int result;

    @SerializedName("data")
    public CsStaffStatusData mData;

    @Nullable
    @SerializedName("staffBizStatus")
    public StaffBizStatus mStaffBizStatus;

}
