/*
 * Base record for one image-loading step, serialized by Gson. Status starts as ABSENT and cost as
 * 0, and the transient start time stays out of the JSON.
 */
package com.velbeno.image.metrics;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Procedure {

    @SerializedName("status")
    public Status mStatus = Status.ABSENT;

    @SerializedName("hit")
    public boolean mHit;

    @SerializedName("_c")
    public Long mCost = 0L;

    @SerializedName("error_message")
    public String mErrorMessage;

    public transient long mStart;


    public Procedure() {
    }

}
