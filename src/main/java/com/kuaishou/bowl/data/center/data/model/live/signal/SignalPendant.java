package com.kuaishou.bowl.data.center.data.model.live.signal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/** A pendant pushed to a live room by a signal: which material it shows and where. */
public class SignalPendant implements Serializable {

    @SerializedName("materialId")
    public long materialId;

    @SerializedName("pendantCode")
    public String pendantCode;

    @SerializedName("resourceCode")
    public String resourceCode;

    @SerializedName("materialMap")
    public Map<String, Object> materialMap;
}
