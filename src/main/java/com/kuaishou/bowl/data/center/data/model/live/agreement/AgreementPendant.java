package com.kuaishou.bowl.data.center.data.model.live.agreement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/** One pendant of a live room's agreement area: what it is, how it pops and its material. */
public class AgreementPendant implements Serializable {

    @SerializedName("pendantCode")
    public String pendantCode;

    @SerializedName("pendantType")
    public String pendantType;

    @SerializedName("pendantResourceId")
    public long pendantResourceId;

    @SerializedName("popManager")
    public String popManager;

    @SerializedName("decorativeInfo")
    public Map<String, Object> decorativeInfo;

    @SerializedName("componentInfo")
    public ComponentInfo componentInfo;

    @SerializedName("materialMap")
    public Map<String, Object> materialMap;
}
