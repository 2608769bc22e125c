package com.kuaishou.bowl.data.center.network;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/** Body of the aggregated material request of one page of a live room. */
public class AggregationMaterialRequest extends PersonalAgreementRequest {

    @SerializedName("pageCode")
    public String pageCode;

    @SerializedName("triggerSource")
    public int triggerSource;
}
