package com.velbeno.gifshow.message.db.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** What a customer-service user (waiter) is: official or exclusive, resigned, their tag and role. */
public class WaiterExtra implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("exclusiveWaiter")
    public boolean mExclusiveWaiter;

    @SerializedName("officialWaiter")
    public boolean mOfficialWaiter;

    @SerializedName("resign")
    public boolean mResign;

    /** Id of the waiter's own Kwai account; 0 for none. */
    @SerializedName("kwaiUserId")
    public long mKwaiUserId;

    @SerializedName("exclusiveWaiterTagUrl")
    public String mExclusiveWaiterTagUrl;

    @SerializedName("exclusiveWaiterTagDesc")
    public String mExclusiveWaiterTagDesc;

    @SerializedName("waiterDesc")
    public String mWaiterDesc;

    @SerializedName("waiterIntroduction")
    public String mWaiterIntroduction;

    @SerializedName("role")
    public int mRole;

    /** The name a proxy account shows in a group in place of its own; empty for none. */
    @SerializedName("displayName")
    public String mDisplayName;
}
