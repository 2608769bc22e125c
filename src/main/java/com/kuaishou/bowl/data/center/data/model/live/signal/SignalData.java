package com.kuaishou.bowl.data.center.data.model.live.signal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** A live-room signal: which pendants to show (by material id and code) and in which scenes. */
public class SignalData implements Serializable {

    @SerializedName("signalKey")
    public String signalKey;

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("mlcsIds")
    public List<Long> mlcsIds;

    @SerializedName("pendantList")
    public List<SignalPendant> pendantList;

    @SerializedName("sceneMap")
    public Map<Long, String> sceneMap;
}
