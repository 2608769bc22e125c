/*
 * Gson-mapped flags for intelligent subsidiary reception: whether it is enabled, its business
 * line, and an event time.
 */
package com.kuaishou.merchant.message.chat.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CsIntelligenceAuxiliary implements Serializable {

    //是否智能辅助接待
    @SerializedName("enableSubsidiaryReception")
    public boolean mEnableSubsidiaryReception;

    //智能业务线
    @SerializedName("subBiz")
    public String mSubBiz;

    @SerializedName("eventTime")
    public long eventTime;
}
