package com.kuaishou.bowl.data.center.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/** When a material is triggered: the trigger type, its parameters (delay, time, sub type ...). */
public class TriggerTiming implements Serializable {

    @SerializedName("triggerType")
    public String triggerType;

    @SerializedName("triggerParam")
    public Map<String, String> triggerParam;

    @SerializedName("independentRequest")
    public boolean independentRequest;

    @SerializedName("needServerProcess")
    public String needServerProcess;

    @SerializedName("useAgreementMaterial")
    public String useAgreementMaterial;
}
