package com.kuaishou.merchant.message.home.data;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The staff member's business states in the status response; for now the subsidiary (intelligent
 * auxiliary) reception state.
 */
public class StaffBizStatus implements Serializable {

    @Nullable
    @SerializedName("subsidiaryStatus")
    public SubsidiaryStatus mSubsidiaryStatus;

    @Nullable
    public SubsidiaryStatus getSubsidiaryStatus() {
        return mSubsidiaryStatus;
    }

    /** Whether subsidiary reception is on, and the page that manages it. */
    public static class SubsidiaryStatus implements Serializable {

        @SerializedName("open")
        public boolean mOpen;

        @Nullable
        @SerializedName("jumpUrl")
        public String mJumpUrl;

        public boolean isOpen() {
            return mOpen;
        }

        @Nullable
        public String getJumpUrl() {
            return mJumpUrl;
        }
    }
}
