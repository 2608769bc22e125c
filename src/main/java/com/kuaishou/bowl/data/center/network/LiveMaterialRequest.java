package com.kuaishou.bowl.data.center.network;

import com.google.gson.annotations.SerializedName;

/** Body of the material request of a live room page (the watch page). */
public class LiveMaterialRequest extends PersonalAgreementRequest {

    @SerializedName("pageCode")
    public String pageCode;

    @SerializedName("triggerSource")
    public int triggerSource;
}
