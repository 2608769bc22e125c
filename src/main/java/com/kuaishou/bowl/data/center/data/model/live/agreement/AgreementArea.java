package com.kuaishou.bowl.data.center.data.model.live.agreement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** One area of a live room's agreement and the pendants placed in it. */
public class AgreementArea implements Serializable {

    @SerializedName("areaCode")
    public String areaCode;

    @SerializedName("pendantDatas")
    public List<AgreementPendant> pendantDatas;
}
